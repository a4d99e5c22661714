package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Forwards any click to the coupon box view's dialog event.
 */
final class CouponBoxClickListener2 implements View.OnClickListener {
	CouponBoxClickListener2(CouponBoxView couponboxView) {
		this.couponBoxView = couponboxView;
	}

	private CouponBoxView couponBoxView;

	@Override
	public final void onClick(View v) {
		couponBoxView.fireDialogEvent();
	}
}
