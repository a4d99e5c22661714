/*
 * Close-button listener for the point view; every click is passed straight to the view's dialog
 * event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Fires the view's dialog event; no request is re-sent here.
 */
final class PointCloseClickListener implements View.OnClickListener {
	private PointView view;
	
	/**
	 * Keeps the owning point view for the click handler.
	 */
	PointCloseClickListener(PointView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		this.view.fireDialogEvent();
    }
}
