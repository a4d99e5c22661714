/*
 * Builds the profile update request from the form and sends it. It shows the progress layout
 * first, and the view's profileListener receives the response.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class ProfileSaveClickListener implements View.OnClickListener {
	private ProfileView view;
	
	ProfileSaveClickListener(ProfileView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		
		// Only the married button sends "y"; any other state, including no selection (-1), sends
		// "n".
		int checkedId = this.view.marryGroup.getCheckedRadioButtonId();
		if (checkedId == R.id.married_button) {
			params.put("marriage", "y");
		} else {
			params.put("marriage", "n");
		}
		
		// The tag holds the location code from the load or from the place dialog; with no tag, the
		// "location" key is left out entirely.
		Object regionCode = this.view.placeText.getTag();
		if (regionCode != null) {
			params.put("location", regionCode.toString());
		}
		
		// 프로필 업데이트 요청
		this.view.progressLayout.setVisibility(View.VISIBLE);
		
		GeneralJson<ProfileProd> profileJson = new GeneralJson<ProfileProd>(this.view.getContext());
		profileJson.requestData(this.view.profileListener, "/ko/api/my/update_profile", params, ProfileProd.class);
    }
}
