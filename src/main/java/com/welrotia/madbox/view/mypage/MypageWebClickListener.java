/*
 * Forwards clicks on its target to MypageWeb.fireDialogEvent.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class MypageWebClickListener implements View.OnClickListener {

	private MypageWeb web;

	MypageWebClickListener(final MypageWeb owner){
		this.web = owner;
	}

	@Override
	public final void onClick(final View v) {
		web.fireDialogEvent();
	}
}
