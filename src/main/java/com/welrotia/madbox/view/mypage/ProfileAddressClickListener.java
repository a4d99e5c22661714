/*
 * Click listener that opens the address selection dialog through the static
 * ProfileView.showAddressDialog, passing the view and its context.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class ProfileAddressClickListener implements View.OnClickListener {
	private ProfileView view;
	
	ProfileAddressClickListener(ProfileView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		ProfileView.showAddressDialog(this.view, view.getContext());
    }
}
