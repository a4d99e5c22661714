/*
 * Builds a module screen that inflates its layout into itself, loads the activity's URL into the
 * embedded WebView and routes the completion button's click to the listener inherited from
 * ModuleBasicView.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Webview module: activity.url in a WebView with a button that completes the module.
 */
public class Webview extends ModuleBasicView {

	public Webview(Context context, ModuleItem item, ModuleApi listener) {
		super(context, item, listener);
		// Passing this with attach true puts the layout's children under this view, so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.module_webview, this, true);
		WebView webView = (WebView) findViewById(R.id.module_webview);
		// Links open inside the module rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(item.getActivity().getUrl());
		// Registering this as the listener means the click reaches the onClick that
		// ModuleBasicView supplies.
		findViewById(R.id.module_complete_button).setOnClickListener(this);
	}
}
