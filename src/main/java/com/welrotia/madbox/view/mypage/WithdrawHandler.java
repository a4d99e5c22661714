/*
 * Handles the withdrawal response. Result code "0000" opens the bridge's OK dialog saying that a
 * withdrawal email was sent. Any other code shows the server message as a toast. Failure shows
 * nothing.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;

final class WithdrawHandler implements ResultCallback<Prod> {
	private MypageWebBridge bridge;
	
	WithdrawHandler(MypageWebBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void onSuccess(Prod data) {
		if ("0000".equals(data.getResult_code())) {
			// 회원탈퇴 이메일 발송 안내
			this.bridge.onOkDialog("회원탈퇴 이메일이 발송되었으니 확인해보세요.").show();
		} else {
			Toast.makeText(this.bridge.mContext, data.getResult_message(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onFailure(String msg) {
	}
	
}
