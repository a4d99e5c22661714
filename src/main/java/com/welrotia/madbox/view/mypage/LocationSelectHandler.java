/*
 * Receives the place picked in the selection dialog, writes it into the profile's place field and
 * closes the dialog.
 */
package com.welrotia.madbox.view.mypage;

final class LocationSelectHandler implements PlaceSelectListener {
	private ProfileView view;
	private final PlaceSelectDialog dialog;
	
	LocationSelectHandler(ProfileView view, PlaceSelectDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}
	
	@Override
	public void onPlaceSelected(String address, String code) {
		// The code goes into the tag rather than the text because the profile save step reads the
		// tag and sends it as "location", while the text only shows the address.
		this.view.placeText.setTag(code);
		this.view.placeText.setText(address);
		
		this.dialog.dismiss();
	}
	
}
