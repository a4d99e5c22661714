/*
 * Subclasses add their content and call complete when the user is done; the reply to that report
 * comes back to onSuccess here. A failed request ends silently in onFailure.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Base view of every module, filling the module container. A click on its complete button reports
 * the module; a 0000 reply moves the queue on with the answered token, another reply shows its
 * message.
 */
public class ModuleBasicView extends RelativeLayout implements View.OnClickListener, ResultCallback<CallbackProd> {
	protected ModuleItem item;
	protected ModuleApi listener;

	public ModuleBasicView(Context context, ModuleItem item, ModuleApi listener) {
		super(context);
		this.item = item;
		this.listener = listener;
		// Set here so every subclass fills its parent once added, without passing params itself.
		setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected final void complete() {
		// Passing this as the callback is what routes the server's reply to onSuccess below.
		listener.loadItem(item, this);
	}

	@Override
	public void onClick(View v) {
		complete();
	}

	@Override
	public final void onSuccess(CallbackProd prod) {
		if ("0000".equals(prod.getResult_code())) {
			listener.executeQueue(prod.getResult_set().getToken());
		} else {
			listener.showMessage(prod.getResult_message());
		}
	}

	@Override
	public final void onFailure(String error) {
	}
}
