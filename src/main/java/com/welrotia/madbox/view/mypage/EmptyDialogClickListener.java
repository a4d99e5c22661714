/*
 * A dialog button handler that does nothing. The constructor also ignores its owner, so pressing
 * the button has no effect beyond what the dialog itself does.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	EmptyDialogClickListener(final CouponDetailBoxView owner) {
	
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
