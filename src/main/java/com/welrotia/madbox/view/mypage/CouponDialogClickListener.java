/*
 * Confirms a coupon dialog by calling CouponDetailBoxView.updateCoupon with the action index fixed
 * when the listener was built.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class CouponDialogClickListener implements DialogInterface.OnClickListener {

	private final int index;
	private CouponDetailBoxView view;
	
	CouponDialogClickListener(final CouponDetailBoxView owner, final int actionIndex) {
		this.view = owner;
		this.index = actionIndex;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// which is ignored, so this listener treats every button it is attached to the same way.
		CouponDetailBoxView.updateCoupon(view, index);
	}
}
