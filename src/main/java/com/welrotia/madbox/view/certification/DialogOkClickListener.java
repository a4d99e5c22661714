/*
 * Handles the OK button of InputView's error dialog by finishing the flow, which dismisses the
 * certification dialog when a listener is set.
 */
package com.welrotia.madbox.view.certification;

import android.content.DialogInterface;

final class DialogOkClickListener implements DialogInterface.OnClickListener {

	private InputView owner;
	
	DialogOkClickListener(final InputView owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		
		if(null != this.owner.listener) {
			
			this.owner.listener.onComplete();
		}
	}
}
