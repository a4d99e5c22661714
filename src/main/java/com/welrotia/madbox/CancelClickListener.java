/*
 * Dialog button handler whose click runs no code, so the AlertDialog only dismisses itself.
 */
package com.welrotia.madbox;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(MadboxActivity activity) {

	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
