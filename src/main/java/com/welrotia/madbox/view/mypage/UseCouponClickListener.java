/*
 * Opens the detail view's confirmation dialog for using the coupon, with action index 0.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class UseCouponClickListener implements View.OnClickListener {

	private CouponDetailBoxView view;

	UseCouponClickListener(final CouponDetailBoxView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View clickedView) {
		view.createDialog("쿠폰을 사용하시겠습니까?", 0).show();
	}
		
}
