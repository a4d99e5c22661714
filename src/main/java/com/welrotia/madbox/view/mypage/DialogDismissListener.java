/*
 * Dialog button listener that does nothing on click and does not keep the bridge passed to its
 * constructor.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	DialogDismissListener(MypageWebBridge bridge) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
