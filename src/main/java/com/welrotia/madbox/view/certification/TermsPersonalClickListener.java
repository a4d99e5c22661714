/*
 * Opens a full-screen dialog with argument 17 from TermsView's personal text link;
 * InputPersonalTermsClickListener makes the same call for InputView.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

final class TermsPersonalClickListener implements View.OnClickListener {

	private TermsView owner;
	
	TermsPersonalClickListener(final TermsView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		UiUtils.showFullscreenDialog(this.owner.getContext(), 17);
	}
}
