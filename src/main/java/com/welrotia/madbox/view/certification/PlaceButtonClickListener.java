/*
 * Opens a fresh place-selection dialog sized to fill the screen and hands the chosen place back to
 * CompleteView through CompletePlaceListener.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;
import android.view.WindowManager;

import com.welrotia.madbox.view.mypage.PlaceSelectDialog;

final class PlaceButtonClickListener implements View.OnClickListener {

	private CompleteView owner;
	
	PlaceButtonClickListener(final CompleteView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		PlaceSelectDialog dialog = new PlaceSelectDialog(this.owner.getContext());

		// The size goes into the window attributes before show. The listener receives the dialog
		// so it can dismiss it after a pick.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialog.getWindow().setAttributes(lp);
		
		dialog.setListener(new CompletePlaceListener(this.owner, dialog));
		dialog.show();
	}

}
