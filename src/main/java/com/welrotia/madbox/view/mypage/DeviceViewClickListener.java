/*
 * Forwards any click on its target to DeviceView.fireDialogEvent, the same handler that
 * DeviceViewListener uses on completion.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class DeviceViewClickListener implements View.OnClickListener {

	private DeviceView view;

	DeviceViewClickListener(final DeviceView owner) {
		this.view = owner;
	}

	@Override
	public final void onClick(final View clickedView) {
		view.fireDialogEvent();
	}
}
