/*
 * Dialog button listener that asks the bridge to request membership withdrawal; it ignores which
 * button was pressed.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	private MypageWebBridge bridge;
	
	WithdrawConfirmListener(MypageWebBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 회원탈퇴 요청
		this.bridge.requestMemberLeave();
	}

}
