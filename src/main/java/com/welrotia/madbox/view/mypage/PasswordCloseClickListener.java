/*
 * Close-button listener for the password view that only forwards the click to that view's dialog
 * event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Fires the dialog event directly; nothing is validated or sent here.
 */
final class PasswordCloseClickListener implements View.OnClickListener {
	private PasswordView view;
	
	/**
	 * The view is kept so the click can call its fireDialogEvent.
	 */
	PasswordCloseClickListener(PasswordView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
        view.fireDialogEvent();
	}
}
