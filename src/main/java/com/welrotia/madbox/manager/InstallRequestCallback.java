/*
 * Handles the server reply to an install notification sent by ModuleManager.notifyInstalled. Code
 * "0351" reports ad success and shows the reward dialog. Code "0000" reports the button event and
 * then either shows the confirm dialog or advances the module queue directly. Other codes go to
 * notifyError with a toast, except "2204", which opens the certification dialog instead. Network
 * failures are ignored.
 */
package com.welrotia.madbox.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.UiUtils;

import java.util.Iterator;

final class InstallRequestCallback implements ResultCallback<CallbackProd> {
	private ModuleManager moduleManager;

	InstallRequestCallback(ModuleManager moduleManager) {
		this.moduleManager = moduleManager;
	}

	@Override
	public final void onSuccess(CallbackProd prod) {
		// The token is null when the reply has no result set, and executeQueue then stores that
		// null.
		String token = null;
		if (prod.getResult_set() != null) {
			token = prod.getResult_set().getToken();
		}
		if (prod != null) {
			String code = prod.getResult_code();
			Logger.logWarning("ModuleManager", " code " + code);
			if ("0351".equals(code)) {
				MadboxController.getInstance().notifyAdSuccessEvent();
				moduleManager.showRewardDialog();
			} else if ("0000".equals(code)) {
				MadboxController.getInstance().notifyButtonEvent();
				SharedPreferences sp = ModuleManager.appContext.getSharedPreferences("isdialog", Context.MODE_PRIVATE);
				// The flag defaults to true, so the dialog keeps appearing until the positive
				// button stores false.
				boolean isdialog = sp.getBoolean("isdialog", true);
				if (isdialog) {
					moduleManager.createDialog(token).show();
				} else {
					// Without a dialog, this does what ConfirmClickListener does on confirm: drop
					// the first installed module, then advance the queue.
					Iterator<ModuleItem> iterator = moduleManager.moduleItems.iterator();
					while (iterator.hasNext()) {
						ModuleItem item = iterator.next();
						Logger.logInfo("ModuleManager", " removeInstalledModule " + item.getType());
						if (ModuleManager.isInstalled(item)) {
							moduleManager.moduleItems.remove(item);
							break;
						}
					}
					moduleManager.executeQueue(token);
				}
			} else {
				if ("2204".equals(code)) {
					// Unlike the other non-success codes, this one does not call notifyError.
					UiUtils.showCertificationDialog(ModuleManager.appContext, 0, "n", "y");
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				} else if ("3001".equals(code)) {
					MadboxController.getInstance().notifyError(code);
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				} else if ("3002".equals(code)) {
					MadboxController.getInstance().notifyError(code);
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				} else if ("3003".equals(code)) {
					MadboxController.getInstance().notifyError(code);
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				} else if ("3004".equals(code)) {
					MadboxController.getInstance().notifyError(code);
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				} else if ("3005".equals(code)) {
					MadboxController.getInstance().notifyError(code);
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				} else {
					// Every other code goes to notifyError together with a toast of the server
					// message, as 3001 through 3005 do.
					MadboxController.getInstance().notifyError(code);
					Toast.makeText(ModuleManager.appContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public final void onFailure(String error) {
	}
}
