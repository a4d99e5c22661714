/*
 * Only checks, never unchecks: a second tap leaves all boxes checked, and each box that changes
 * fires its own change listener.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;
import android.widget.CheckBox;

/**
 * Checks all six agreement boxes.
 */
final class TermsCheckAllListener implements View.OnClickListener {

	private TermsView owner;
	
	TermsCheckAllListener(final TermsView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		for(CheckBox box : this.owner.checkBoxes) {
			
			box.setChecked(true);
		}
	}
}
