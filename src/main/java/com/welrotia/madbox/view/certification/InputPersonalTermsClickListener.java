/*
 * Opens a full-screen dialog from InputView's personal text link. It passes 17, the same argument
 * TermsPersonalClickListener uses on the terms page, so both links make the same call.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

final class InputPersonalTermsClickListener implements View.OnClickListener {

	private InputView owner;
	
	InputPersonalTermsClickListener(final InputView owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		
		UiUtils.showFullscreenDialog(this.owner.getContext(), 17);
	}
}
