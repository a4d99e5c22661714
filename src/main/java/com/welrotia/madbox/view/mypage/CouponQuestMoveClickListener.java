/*
 * Click listener on the coupon box's move-to-quests button: it signals the shared controller, then
 * fires the box's dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.manager.MadboxController;

final class CouponQuestMoveClickListener implements View.OnClickListener {

	private CouponBoxView view;

	/**
	 * Holds the owning coupon box so the click can fire its dialog event after the controller
	 * call.
	 */
	CouponQuestMoveClickListener(final CouponBoxView owner) {
		this.view = owner;
	}

	@Override
	public final void onClick(final View clickedView) {
		// Reports state 0 to the shared controller before closing.
		MadboxController.getInstance().notifyState(0);
		view.fireDialogEvent();
	}
}
