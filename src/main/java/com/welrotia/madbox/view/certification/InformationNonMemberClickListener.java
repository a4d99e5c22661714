/*
 * Handles the non-member button on the information page by finishing the flow, so the
 * certification dialog closes without showing further pages.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

final class InformationNonMemberClickListener implements View.OnClickListener {

	private InformationView owner;
	
	InformationNonMemberClickListener(final InformationView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if(null != this.owner.listener) {
			
			this.owner.listener.onComplete();
		}
	}
}
