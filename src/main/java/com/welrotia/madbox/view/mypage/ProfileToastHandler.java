/*
 * Result callback that shows the server's result message on success, or the failure message, as a
 * short toast.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;

final class ProfileToastHandler implements ResultCallback<Prod> {
	private ProfileView view;
	
	ProfileToastHandler(ProfileView view) {
		this.view = view;
	}
	
	@Override
	public void onSuccess(Prod data) {
		// The message is shown whatever the result code is.
		Toast.makeText(this.view.getContext(), data.getResult_message(), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onFailure(String msg) {
    	Toast.makeText(this.view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
