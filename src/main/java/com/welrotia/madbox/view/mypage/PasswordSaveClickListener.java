/*
 * Click listener that delegates to the static PasswordView.savePassword with its owning view.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class PasswordSaveClickListener implements View.OnClickListener {
	private PasswordView view;
	
	PasswordSaveClickListener(PasswordView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		PasswordView.savePassword(this.view);
    }
}
