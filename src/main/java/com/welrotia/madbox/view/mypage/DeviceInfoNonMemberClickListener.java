/*
 * Click listener for the device-info non-member button: it opens the certification dialog and then
 * tells the owner's listener that it is done.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.util.UiUtils;

final class DeviceInfoNonMemberClickListener implements View.OnClickListener {

	private DeviceInfoView view;

	DeviceInfoNonMemberClickListener(final DeviceInfoView owner){
		this.view = owner;
	}

	@Override
	public final void onClick(final View clickedView) {
		// Shown with the view's context before the frame is told to complete.
		UiUtils.showCertificationDialog(view.getContext(), 0, "y", "y");
		// Runs right after the dialog is shown, without waiting for it to close, so the frame
		// completes while certification is still open.
		view.listener.onComplete();
	}
}
