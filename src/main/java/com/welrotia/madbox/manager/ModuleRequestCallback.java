/*
 * Handles the server reply for a queued module that needs a callback before it can be shown. On
 * "0000" it builds the view for the item at the manager's current queueIndex, passing the URL from
 * the reply. Any other code shows the server message and then either closes the module view or
 * finishes the activity.
 */
package com.welrotia.madbox.manager;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.pulltorefresh.library.ModuleHolder;

final class ModuleRequestCallback implements ResultCallback<CallbackProd> {
	private ModuleManager moduleManager;

	ModuleRequestCallback(ModuleManager moduleManager) {
		this.moduleManager = moduleManager;
	}

	@Override
	public final void onSuccess(CallbackProd prod) {
		if ("0000".equals(prod.getResult_code())) {
			// queueIndex is read when the reply arrives, so it must not have moved since
			// executeQueue sent the request.
			ModuleItem item = moduleManager.moduleItems.get(moduleManager.queueIndex);
			moduleManager.currentView = ModuleHolder.creatModuleView(ModuleManager.appContext, item, item.getType(),
					prod.getResult_set().getUrl(), moduleManager.moduleListener);
			if (moduleManager.container != null && moduleManager.currentView != null) {
				moduleManager.container.addView(moduleManager.currentView);
			}
		} else {
			Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
			moduleManager.closeOrFinish();
		}
	}

	@Override
	public final void onFailure(String error) {
	};
}
