/*
 * Base for every certification page: a RelativeLayout that carries the FrameCallback its buttons
 * and request callbacks report to.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.FrameCallback;

public class CertificationView extends RelativeLayout {

	public FrameCallback listener;
	
	public CertificationView(final Context context) {
		
		super(context);
	}
	
	public CertificationView(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
	}
	
	public CertificationView(final Context context, final AttributeSet attrs, 
			final int defStyle) {
		
		super(context, attrs, defStyle);
	}
	
	/**
	 * The dialog calls this only after the subclass constructor finishes, so code run during
	 * construction sees a null listener; callers check for null before use.
	 */
	public void setCertificationListener(final FrameCallback listener) {
		
		this.listener = listener;
	}
}
