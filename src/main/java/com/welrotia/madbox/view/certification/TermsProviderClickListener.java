/*
 * Opens a full-screen dialog with argument 19 from the provider text link. It accepts any
 * CertificationView, so TermsView and InputView share it.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

final class TermsProviderClickListener implements View.OnClickListener {

	private CertificationView owner;
	
	TermsProviderClickListener(final CertificationView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		UiUtils.showFullscreenDialog(this.owner.getContext(), 19);
	}
}
