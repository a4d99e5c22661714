/*
 * Turns a password change response into a toast and, when the result code is "0000", fires the
 * view's dialog event. If the data is null, nothing is shown.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;

final class PasswordResultHandler implements ResultCallback<Prod> {
	private PasswordView view;
	
	PasswordResultHandler(PasswordView view) {
		this.view = view;
	}
	
	@Override
	public void onSuccess(Prod data) {
		if (data != null) {
			if ("0000".equals(data.getResult_code())) {
				this.view.fireDialogEvent();
			}
			// The server message is shown for every code, so a success shows it after the dialog
			// event has fired.
			Toast.makeText(view.getContext(), data.getResult_message(), Toast.LENGTH_SHORT).show();
		}
    }
    
    @Override
    public void onFailure(String msg) {
		Toast.makeText(this.view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
