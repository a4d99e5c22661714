/*
 * Handles the dialog's "다시 보지 않기" button. It stores the isdialog preference as false so that later
 * successful install replies skip the dialog. It then drops the first installed module and
 * advances the queue, as the confirm button does.
 */
package com.welrotia.madbox.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.util.Logger;

import java.util.Iterator;

final class PositiveClickListener implements DialogInterface.OnClickListener {
	private final String token;
	private ModuleManager moduleManager;

	PositiveClickListener(ModuleManager moduleManager, String token) {
		this.moduleManager = moduleManager;
		this.token = token;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences sp = ModuleManager.appContext.getSharedPreferences("isdialog", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isdialog", false);
		// commit writes synchronously, so the flag is in place before the queue moves on.
		editor.commit();

		Iterator<ModuleItem> iterator = moduleManager.moduleItems.iterator();
		while (iterator.hasNext()) {
			ModuleItem item = iterator.next();
			Logger.logInfo("ModuleManager", " removeInstalledModule " + item.getType());
			// Same removal as in ConfirmClickListener; the break ends iteration right after the
			// list changes.
			if (ModuleManager.isInstalled(item)) {
				moduleManager.moduleItems.remove(item);
				break;
			}
		}
		// The token comes from the install reply.
		moduleManager.executeQueue(token);
	}
}
