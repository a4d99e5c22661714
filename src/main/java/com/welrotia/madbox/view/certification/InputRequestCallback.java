/*
 * Handles the reply to the request for an SMS certification number. Result code 0000 moves focus
 * to the number field and leaves the loading text, timer and SMS receiver running. Any other code,
 * or a failure, hides the loading text, shows the message and releases the timer and receiver.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;

final class InputRequestCallback implements ResultCallback<Prod> {

	private InputView owner;
	
	InputRequestCallback(final InputView owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void onSuccess(final Prod prod) {

		if("0000".equals(prod.getResult_code())) {
			
			this.owner.certificationNumberText.requestFocus();
		} else {
			
			this.owner.loadingText.setVisibility(View.GONE);
			
			this.owner.showToast(prod.getResult_message());
			this.owner.clearSmsReceiver();
			this.owner.stopTimer();
		}
	}
	
	@Override
	public final void onFailure(final String errorMessage) {
		
		this.owner.loadingText.setVisibility(View.GONE);
		
		this.owner.showToast(errorMessage);
		this.owner.clearSmsReceiver();
		this.owner.stopTimer();
	}
}
