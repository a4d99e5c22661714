/*
 * Opens the detail view's confirmation dialog for deleting the coupon, with action index 1.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class DeleteCouponClickListener implements View.OnClickListener {

	private CouponDetailDataCallback owner;

	DeleteCouponClickListener(final CouponDetailDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		
		owner.view.createDialog("쿠폰을 삭제하시겠습니까?", 1).show();
	}
		
}
