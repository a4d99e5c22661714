/*
 * Handles the init request that MypageMenuClickListener sends for some menu actions. On success it
 * reports the member's current points to MadboxController. It then asks inactive members to
 * certify, or opens the chosen screen for active members. Any other result, or a failure, is shown
 * as a toast.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.UiUtils;

final class MypageInitCallback implements ResultCallback<InitProd> {
	
	private MypagView view;

	MypageInitCallback(final MypagView owner) {
		this.view = owner;
	}

	@Override
	public final void onSuccess(final InitProd result) {
		final InitResult initResult = result.getResult_set();
		final String resultMessage = result.getResult_message();
		
		if("0000".equals(result.getResult_code())){
			// Points are pushed to the controller before the membership check, so they update even
			// when the user is then sent to certification.
			MadboxController.getInstance().notifyResult(initResult.getCurrent_point(), null);
			// Any member_fl value other than "active", including null, leads to the certification
			// dialog instead of the chosen screen.
			if(!"active".equals(initResult.getMember_fl())){
				UiUtils.showCertificationDialog(view.getContext(), 0, "n", "y");
			}else{
				// selectedActionType was set by MypageMenuClickListener before the request was made.
				UiUtils.showFullscreenDialog(view.getContext(), view.selectedActionType);	
			}
		}else{
			Toast.makeText(view.getContext(), resultMessage, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFailure(final String errorMsg) {
		Toast.makeText(view.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
	}
}
