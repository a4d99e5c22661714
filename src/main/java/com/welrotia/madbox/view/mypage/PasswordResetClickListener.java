package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Delegates to the static requestForgotPassword with the owning view.
 */
final class PasswordResetClickListener implements View.OnClickListener {
	private PasswordView view;
	
	PasswordResetClickListener(PasswordView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		PasswordView.requestForgotPassword(this.view);
	}
}
