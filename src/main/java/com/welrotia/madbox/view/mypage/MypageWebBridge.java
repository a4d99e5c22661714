/*
 * Bridge object exposed to page JavaScript for account withdrawal. deleteAccount reads the cached
 * init data, then on the main thread shows either a confirm dialog or a not-a-member notice. The
 * dialog listeners receive this bridge. requestMemberLeave sends the delete_account request with
 * withdrawListener as the receiver. closeView only logs.
 */
package com.welrotia.madbox.view.mypage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

/**
 * 마이페이지 회원 탈퇴 브릿지
 */
public class MypageWebBridge {
	
	/**
	 * Used both for the GeneralJson requests and as the context of every dialog.
	 */
	Context mContext;
	String TAG = "MypageWebBridge";
	
	public MypageWebBridge(Context context) {
		mContext = context;
	}
	
	/**
	 * Receives the delete_account result.
	 */
	ResultCallback<Prod> withdrawListener = new WithdrawHandler(MypageWebBridge.this);
	
	final void requestMemberLeave() {
		GeneralJson<Prod> genJson = new GeneralJson<Prod>(mContext);
		genJson.requestData(withdrawListener, "/ko/api/support/delete_account", Prod.class);
	}

	@JavascriptInterface
	public void closeView() {
		Logger.logWarning(TAG, "close");
	}
	
	@JavascriptInterface
	public void deleteAccount() {
		Logger.logWarning(TAG, "close");
		
		// Reads the init result already held by MadboxController; no new request is made here.
		InitProd prod = (InitProd) MadboxController.getInstance().getInitJson(mContext).getProd();
			
		// Only member_fl equal to "active" reaches the withdraw dialog. null or any other value
		// gets the not-a-member message. The page calls this on the WebView's bridge thread, so the
		// dialogs are built and shown on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if ("active".equals(prod.getResult_set().getMember_fl())) {
					onDeleteMemberDialog().show();
				} else {
					onOkDialog("매드박스 회원이 아닙니다.").show();
				}
			}
		});
	}
	
	@SuppressLint("NewApi")
	protected Dialog onDeleteMemberDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		String message = "회원탈퇴를 하면 계정 정보가 삭제되어 적립금. 구매 상품 등의 "
				+ "복구가 불가능합니다. "
				+ "회원탈퇴를 하시겠습니까? ";
		builder.setMessage(message);
		builder.setPositiveButton("확인", new WithdrawConfirmListener(
				MypageWebBridge.this));
		builder.setNegativeButton("취소", new DialogDismissListener(
				MypageWebBridge.this));
		return builder.create();
	}
	
	@SuppressLint("NewApi")
	protected Dialog onOkDialog(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(message);
		builder.setPositiveButton("확인", new DialogCancelListener(MypageWebBridge.this));
		return builder.create();
	}
	
}
