/*
 * Click listener that closes the place selection dialog it was given when the bound view is
 * tapped.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class AddressDialogDismissListener implements View.OnClickListener {
	private PlaceSelectDialog dialog;
	
	AddressDialogDismissListener(PlaceSelectDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
