/*
 * Click listener for the coupon box that hands every click on its button to the owning view's
 * dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Forwards any click to the coupon box view's dialog event.
 */
final class CouponBoxCloseClickListener implements View.OnClickListener {
	/**
	 * The owner is kept so each click reaches the same coupon box view.
	 */
	CouponBoxCloseClickListener(CouponBoxView couponboxView) {
		this.couponBoxView = couponboxView;
	}

	private CouponBoxView couponBoxView;

	@Override
	public final void onClick(View v) {
		couponBoxView.fireDialogEvent();
	}
}
