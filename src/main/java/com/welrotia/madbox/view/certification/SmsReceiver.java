/*
 * Holds the InputView it reports to. onReceive rebuilds the full message from its PDUs and passes
 * the whole text to fillCertificationNumber.
 */
package com.welrotia.madbox.view.certification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * Receives SMS_RECEIVED while the code is awaited and hands the message text to the input page.
 */
final class SmsReceiver extends BroadcastReceiver {

	private InputView owner;
	
	SmsReceiver(final InputView owner) {

		this.owner = owner;
	}

	/**
	 * A long message arrives in parts; they are joined before the code is looked for.
	 */
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		
		// pdus is the broadcast extra carrying the raw message parts; a broadcast without it is
		// ignored.
		Object[] pdus = (Object[])intent.getSerializableExtra("pdus");
		
		if(null != pdus) {
			
			StringBuilder body = new StringBuilder();
			
			for(Object pdu : pdus) {
				
				body.append(SmsMessage.createFromPdu((byte[])pdu).getMessageBody());
			}
			
			this.owner.fillCertificationNumber(body.toString());
		}
	}
}
