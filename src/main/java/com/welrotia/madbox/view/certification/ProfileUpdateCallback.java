/*
 * Handles the profile update reply. On success it shows the server message and finishes the flow,
 * closing the certification dialog. On failure it only shows the error, leaving CompleteView open
 * so the user can tap next again.
 */
package com.welrotia.madbox.view.certification;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;

final class ProfileUpdateCallback implements ResultCallback<ProfileProd> {

	private CompleteView owner;
	
	ProfileUpdateCallback(final CompleteView owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void onSuccess(final ProfileProd prod) {
		
		Toast.makeText(this.owner.getContext(), prod.getResult_message(), 
				Toast.LENGTH_SHORT).show();
		
		if(null != this.owner.listener) {
			
			this.owner.listener.onComplete();
		}
	}
	
	@Override
	public final void onFailure(final String errorMessage) {
		
		Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

}
