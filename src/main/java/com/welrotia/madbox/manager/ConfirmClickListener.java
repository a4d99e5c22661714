/*
 * Handles the dialog's confirm button. It drops the first queued module whose app is already
 * installed, then moves the queue on with the token from the install reply.
 */
package com.welrotia.madbox.manager;

import android.content.DialogInterface;

import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.util.Logger;

import java.util.Iterator;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final String token;
	private ModuleManager moduleManager;

	ConfirmClickListener(ModuleManager moduleManager, String token) {
		this.moduleManager = moduleManager;
		this.token = token;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 설치된 첫 모듈을 목록에서 제거하고 다음 모듈 실행
		Iterator<ModuleItem> iterator = moduleManager.moduleItems.iterator();
		while (iterator.hasNext()) {
			ModuleItem item = iterator.next();
			Logger.logInfo("ModuleManager", " removeInstalledModule " + item.getType());
			// The break right after the list removal keeps the iterator from advancing over the
			// changed list, which would throw ConcurrentModificationException.
			if (ModuleManager.isInstalled(item)) {
				moduleManager.moduleItems.remove(item);
				break;
			}
		}
		moduleManager.executeQueue(token);
	}
}
