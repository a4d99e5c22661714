/*
 * Handles the profile update response. Success hides the progress layout, toasts the server
 * message and fires the view's dialog event whatever the result code. Failure hides the progress
 * layout and toasts the message, leaving the form open.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;

final class ProfileUpdateResultHandler implements ResultCallback<ProfileProd> {
	private ProfileView view;
	
	ProfileUpdateResultHandler(ProfileView view) {
		this.view = view;
	}
	
	@Override
	public void onSuccess(ProfileProd data) {
		this.view.progressLayout.setVisibility(View.GONE);
		
		Toast.makeText(this.view.getContext(), data.getResult_message(), Toast.LENGTH_SHORT).show();
		
		this.view.fireDialogEvent();
    }
    
    @Override
    public void onFailure(String msg) {
    	this.view.progressLayout.setVisibility(View.GONE);
    	
    	Toast.makeText(this.view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
