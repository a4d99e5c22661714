/*
 * Relays frame events to DeviceView. Completion opens its dialog, and each progress step replaces
 * the certification view with one for the new index.
 */
package com.welrotia.madbox.view.mypage;

import com.welrotia.madbox.callback.FrameCallback;

final class DeviceViewListener implements FrameCallback {
	private DeviceView view;
	
	DeviceViewListener(final DeviceView owner) {
		this.view = owner;
	}

	@Override
	public final void onComplete() {
		view.fireDialogEvent();
	}

	@Override
	public final void onProgress(final int index) {
		
		// Removing the old view first keeps only one certification view in the body layout.
		if (view.certificationView != null) {
			view.bodyLayout.removeView(view.certificationView);
		}

		view.showCertification(index);
	}
}
