/*
 * Receives the choice from the place picker opened on CompleteView, shows the place name, keeps
 * its code for the profile update, and closes the picker.
 */
package com.welrotia.madbox.view.certification;

import com.welrotia.madbox.view.mypage.PlaceSelectDialog;
import com.welrotia.madbox.view.mypage.PlaceSelectListener;

final class CompletePlaceListener implements PlaceSelectListener {

	private CompleteView owner;
	private final PlaceSelectDialog dialog;
	
	CompletePlaceListener(final CompleteView owner, final PlaceSelectDialog dialog) {
		
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onPlaceSelected(final String name, final String code) {
		
		this.owner.placeText.setText(name);
		// The tag, not the text, is what UpdateProfileClickListener sends as the location.
		this.owner.placeText.setTag(code);
		
		this.dialog.dismiss();
	}

}
