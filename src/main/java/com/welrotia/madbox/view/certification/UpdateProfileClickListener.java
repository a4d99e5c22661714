/*
 * Sends CompleteView's choices as a profile update and routes the reply to its profileCallback.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class UpdateProfileClickListener implements View.OnClickListener {

	private CompleteView owner;
	
	UpdateProfileClickListener(final CompleteView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		GeneralJson requestor = new GeneralJson<ProfileProd>(this.owner.getContext());
		HashMap<String, String> arg = new HashMap<String, String>();
		
		int checkId = this.owner.marriageRadio.getCheckedRadioButtonId();
		
		// Marriage is y only for the married button; any other selection, or none, sends n.
		if(checkId == R.id.married_button) {
			
			arg.put("marriage", "y");
		} else {
			
			arg.put("marriage", "n");
		}
		
		Object placeObject = this.owner.placeText.getTag();
		
		// Location is sent only after a place has been picked, because only CompletePlaceListener
		// sets the tag. The tag holds the place code, not the displayed name.
		if(null != placeObject) {
			
			arg.put("location", placeObject.toString());
		}
		
		requestor.requestData(this.owner.profileCallback, "/ko/api/my/update_profile", 
				arg, ProfileProd.class);
	}

}
