/*
 * Base for the my-page panels. It holds one optional callback, which subclasses fire with
 * fireDialogEvent.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.SimpleCallback;

public class MypageBaseView extends RelativeLayout {

	private SimpleCallback dialogListener;
	
	public MypageBaseView(Context context) {
		super(context);
	}

	public MypageBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MypageBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier callback; only one is held at a time.
	 */
	void setOnDialogEvent(SimpleCallback onDialogEvent) {
		dialogListener = onDialogEvent;
	}
	
	/**
	 * Does nothing when no callback has been set.
	 */
	final void fireDialogEvent() {
		if (dialogListener != null) {
			dialogListener.onDone();
		}
	}
}
