/*
 * Controller action listener for MadboxModuleActivity; opening or closing a module finishes that
 * activity.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.manager.ActionListener;

final class ModuleCallbackListener implements ActionListener {
	
	private MadboxModuleActivity activity;
	ModuleCallbackListener(MadboxModuleActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onOpen() {
		activity.finish();
	}

	@Override
	public final void onClose() {
		activity.finish();
	}
}
