/*
 * Listener for the point view's move-to-quests button; it calls the shared controller and then
 * fires the view's dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.manager.MadboxController;

/**
 * Notifies the controller with state 0 before firing the dialog event.
 */
final class PointQuestMoveClickListener implements View.OnClickListener {
	private PointView view;
	
	PointQuestMoveClickListener(PointView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		// The controller is called before the view's dialog event fires.
		MadboxController.getInstance().notifyState(0);
		
		this.view.fireDialogEvent();
	}
}
