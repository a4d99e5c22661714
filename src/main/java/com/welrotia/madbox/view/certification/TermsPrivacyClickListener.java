/*
 * Same shape as the terms listener but with 16; the TermsView is kept only for its context, and
 * every tap opens another dialog.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

/**
 * Opens fullscreen dialog 16 for the privacy policy.
 */
final class TermsPrivacyClickListener implements View.OnClickListener {

	private TermsView owner;
	
	TermsPrivacyClickListener(final TermsView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		UiUtils.showFullscreenDialog(this.owner.getContext(), 16);
	}
}
