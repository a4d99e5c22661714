/*
 * Checks every box in owner.checkBoxes in order; the first unchecked one toasts and stops,
 * otherwise the listener is told to move on.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

/**
 * Goes on to the input page only when all six boxes are checked.
 */
final class TermsAgreeClickListener implements View.OnClickListener {

	private TermsView owner;
	
	TermsAgreeClickListener(final TermsView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		for(CheckBox box : this.owner.checkBoxes) {
			
			if(false == box.isChecked()) {
				
				Toast.makeText(this.owner.getContext(), "약관에 동의해 주세요", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		// With no listener set, a fully checked form does nothing.
		if(null != this.owner.listener) {
			
			// Page 2 is InputView.
			this.owner.listener.onProgress(2);
		}
	}
}
