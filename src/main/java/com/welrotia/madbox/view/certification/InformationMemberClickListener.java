/*
 * Moves from the information page to the terms page by asking for page 1, which replaces
 * InformationView with TermsView.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

final class InformationMemberClickListener implements View.OnClickListener {

	private InformationView owner;
	
	InformationMemberClickListener(final InformationView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		if(null != this.owner.listener) {
			
			this.owner.listener.onProgress(1);
		}
	}
}
