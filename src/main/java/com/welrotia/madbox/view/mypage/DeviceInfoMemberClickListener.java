/*
 * Click listener for the device-info member button; each click passes a fixed progress value
 * through the owning view's listener.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class DeviceInfoMemberClickListener implements View.OnClickListener {
	
	private DeviceInfoView view;

	/**
	 * The owner's listener field is read on every click, not copied here.
	 */
	DeviceInfoMemberClickListener(final DeviceInfoView owner){
		this.view = owner;
	}

	@Override
	public final void onClick(final View clickedView) {
		// Forwards index 12 to the view's frame callback.
		view.listener.onProgress(12);
	}
}
