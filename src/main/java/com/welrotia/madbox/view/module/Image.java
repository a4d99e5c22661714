/*
 * Inflates module_image into this view, starts the image load through AQuery and leaves the
 * button's click to the inherited onClick, which calls complete.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.view.LayoutInflater;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Image and reward modules: the image at activity.url with a button that completes the module.
 */
public class Image extends ModuleBasicView {

	public Image(Context context, ModuleItem item, ModuleApi listener) {
		super(context, item, listener);
		LayoutInflater.from(context).inflate(R.layout.module_image, this, true);
		new AQuery(this).id(R.id.module_image).image(item.getActivity().getUrl());
		// The button does not wait for the image, so the module can be completed before the
		// picture appears.
		findViewById(R.id.module_complete_button).setOnClickListener(this);
	}
}
