/*
 * Receives the init loading reply for MadboxController. It sets the shared static initState to 0
 * on code "0000" or to 2 otherwise, then tells each registered EventListener.
 */
package com.welrotia.madbox.manager;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.QuestProd;

import java.util.ArrayList;
import java.util.Iterator;

final class InitCallback implements ResultCallback<InitProd> {
	private MadboxController manager;
	InitCallback(MadboxController manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(InitProd prod) {
		if ("0000".equals(prod.getResult_code())) {
			MadboxController.initState = 0;
			// After a successful init, the quest list is fetched with no callback attached.
			manager.getQuestJson(manager.context).requestData(null, "/ko/api/ad/lists", QuestProd.class);
		} else {
			MadboxController.initState = 2;
		}
		// An exception thrown by one listener is swallowed, and it also stops the listeners after
		// it from being called.
		try {
			int state = MadboxController.initState;
			ArrayList<EventListener> ls = manager.listeners;
			Iterator<EventListener> i = ls.iterator();
			while(i.hasNext()) {
				EventListener l = i.next();
				if(state == 0)
					l.onSuccess(prod.getResult_code());
				else
					l.onFailure(prod.getResult_code());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFailure(String errorMessage) {
		// The state is now 2, so each listener gets onFailure with the error message.
		MadboxController.initState = 2;

		try {
			int state = MadboxController.initState;
			ArrayList<EventListener> ls = manager.listeners;
			Iterator<EventListener> i = ls.iterator();
			while(i.hasNext()) {
				EventListener l = i.next();
				if(state == 0)
					l.onSuccess(errorMessage);
				else
					l.onFailure(errorMessage);
			}
		} catch (Exception e) {
		}
	}
}
