/*
 * Close-button handler that finishes the MadboxActivity it holds.
 */
package com.welrotia.madbox;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	private MadboxActivity activity;
	CloseClickListener(MadboxActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		
		activity.finish();
	}
	
}
