/*
 * Opens a full-screen dialog with argument 18 from the identification text link. It accepts any
 * CertificationView, so TermsView and InputView share it.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

final class TermsIdentificationClickListener implements View.OnClickListener {

	private CertificationView owner;
	
	TermsIdentificationClickListener(final CertificationView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		UiUtils.showFullscreenDialog(this.owner.getContext(), 18);
	}
}
