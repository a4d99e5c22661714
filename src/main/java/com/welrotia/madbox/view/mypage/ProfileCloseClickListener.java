/*
 * Click listener that fires the profile view's dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class ProfileCloseClickListener implements View.OnClickListener {
	private ProfileView view;
	
	ProfileCloseClickListener(ProfileView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		this.view.fireDialogEvent();
    }
}
