/*
 * Keeps the TermsView only to reach its context; each tap opens a new dialog, with no check for
 * one already showing.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

/**
 * Opens fullscreen dialog 15 for the service terms.
 */
final class TermsPolicyClickListener implements View.OnClickListener {

	private TermsView owner;
	
	TermsPolicyClickListener(final TermsView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		UiUtils.showFullscreenDialog(this.owner.getContext(), 15);
	}
}
