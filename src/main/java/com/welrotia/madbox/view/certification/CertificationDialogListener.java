/*
 * Routes page callbacks back into CertificationDialog: completion dismisses the dialog, and
 * progress replaces the current page view with the requested one.
 */
package com.welrotia.madbox.view.certification;

import com.welrotia.madbox.callback.FrameCallback;

final class CertificationDialogListener implements FrameCallback {

	private CertificationDialog dialog;
	
	CertificationDialogListener(final CertificationDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onComplete() {
		
		this.dialog.dismiss();
	}

	@Override
	public final void onProgress(final int which) {
		
		// Removing the old view first keeps a single page in the container; showPage then adds the
		// new one.
		if(null != this.dialog.certificationView) {
			
			this.dialog.container.removeView(this.dialog.certificationView);
		}
		
		this.dialog.showPage(which);
	}

}
