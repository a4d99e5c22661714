/*
 * Gives module views a narrow handle on ModuleManager for closing, loading an item's callback,
 * advancing the queue and showing a message. Each method hands straight to the manager.
 */
package com.welrotia.madbox.manager;

import android.widget.Toast;

import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;

final class ModuleApiListener implements ModuleApi {
	private ModuleManager moduleManager;

	ModuleApiListener(ModuleManager moduleManager) {
		this.moduleManager = moduleManager;
	}

	@Override
	public final void connect() {
		moduleManager.closeOrFinish();
	}

	@Override
	public final void loadItem(ModuleItem item, ResultCallback<CallbackProd> callback) {
		moduleManager.requestCallback(item, callback);
	}

	@Override
	public final void executeQueue(String token) {
		moduleManager.executeQueue(token);
	}

	@Override
	public final void showMessage(String message) {
		Toast.makeText(ModuleManager.appContext, message, Toast.LENGTH_SHORT).show();
		// The current module view is removed after the message, but the queue is not advanced, so
		// it stays where it is.
		moduleManager.removeModuleView();
	}
}
