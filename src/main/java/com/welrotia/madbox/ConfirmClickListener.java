/*
 * Dialog button handler that opens the full-screen dialog through UiUtils, passing 2, on the held
 * activity.
 */
package com.welrotia.madbox;

import android.content.DialogInterface;

import com.welrotia.madbox.util.UiUtils;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	private MadboxActivity activity;

	ConfirmClickListener(MadboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UiUtils.showFullscreenDialog(activity, 2);
	}
}
