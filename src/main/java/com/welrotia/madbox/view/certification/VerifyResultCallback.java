/*
 * Handles the verification reply. Code 0000 marks the cached init data's member flag as active,
 * stops the timer, and then either finishes the flow (type 4) or moves to page 3, CompleteView.
 * Codes 0201 and 0202 show InputView's error dialog. Other codes and failures show the message.
 */
package com.welrotia.madbox.view.certification;

import android.app.Dialog;
import android.view.View;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.manager.MadboxController;

final class VerifyResultCallback implements ResultCallback<Prod> {
	
	private InputView owner;
	
	VerifyResultCallback(final InputView owner) {

		this.owner = owner;
	}

	@Override
	public final void onSuccess(final Prod prod) {

		if("0000".equals(prod.getResult_code())) {
			
			this.owner.loadingText.setVisibility(View.GONE);
			this.owner.showToast(prod.getResult_message());
			
			// The flag is changed on the object that MadboxController returns from getInitJson, so
			// later readers of that same object see the change.
			InitProd initProd = (InitProd)MadboxController.getInstance()
					.getInitJson(this.owner.getContext()).getProd();
			initProd.getResult_set().setMember_fl("active");
			
			this.owner.stopTimer();
			
			if(4 == this.owner.type) {
				
				if(null != this.owner.listener) {
					
					this.owner.listener.onComplete();
				}
			} else {
				
				if(null != this.owner.listener) {
					
					this.owner.listener.onProgress(3);
				}
			}
		} else {
			
			// This path leaves the loading text, timer and receiver as they are; the error
			// dialog's OK button closes the whole flow.
			if("0201".equals(prod.getResult_code()) || "0202".equals(prod.getResult_code())) {
				
				Dialog alert = this.owner.createErrorDialog(
						prod.getResult_message());
				alert.show();
			} else {
				
				this.owner.loadingText.setVisibility(View.GONE);
				this.owner.showToast(prod.getResult_message());
				this.owner.clearSmsReceiver();
				this.owner.stopTimer();
			}
		}
	}
	
	@Override
	public final void onFailure(final String errorMessage) {
		
		// Unlike the other error paths, a failure keeps the timer and SMS receiver running.
		this.owner.loadingText.setVisibility(View.GONE);
		this.owner.showToast(errorMessage);
	}
}
