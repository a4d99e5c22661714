/*
 * Fills the profile form from a loaded profile response and hides the progress layout. On failure
 * it hides the progress layout and shows the message as a toast.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.item.ProfileResult;

final class ProfileLoadResultHandler implements ResultCallback<ProfileProd> {
	private ProfileView view;
	
	ProfileLoadResultHandler(ProfileView view) {
		this.view = view;
	}
	
	@Override
	public void onSuccess(ProfileProd data) {
		ProfileResult result = data.getResult_set();
		
		this.view.nameText.setText(result.getName());
		this.view.phoneText.setText(result.getPhone_no());
		this.view.birthdayText.setText(result.getBirth_date());
		// Only "m" shows "남자"; every other value, including null, shows "여자".
		if ("m".equals(result.getGender())) {
			this.view.genderText.setText("남자");
		} else {
			this.view.genderText.setText("여자");
		}
		this.view.emailText.setText(result.getEmail());
		
		this.view.progressLayout.setVisibility(View.GONE);
		
		// Only "y" and "n" change the radio group; any other value leaves its current check as it
		// is.
		if ("y".equals(result.getMarriage())) {
			this.view.marryGroup.check(R.id.married_button);
		} else if ("n".equals(result.getMarriage())) {
			this.view.marryGroup.check(R.id.single_button);
		}
		
		// The name is shown as text, and the location code is kept in the tag, which is read back
		// as "location" when the profile is saved.
		this.view.placeText.setText(result.getLocation_name());
		this.view.placeText.setTag(result.getLocation());
    }
    
    @Override
    public void onFailure(String msg) {
    	this.view.progressLayout.setVisibility(View.GONE);
    	Toast.makeText(this.view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
