/*
 * Routes link taps inside the my page WebView. Links on the same host, scheme and port as
 * ApiConfig.baseUrl load in place; any other link is handed to the system as a VIEW intent. The
 * constructor ignores its argument.
 */
package com.welrotia.madbox.view.mypage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrotia.madbox.util.ApiConfig;
import com.welrotia.madbox.util.Logger;

final class MypageWebViewClient extends WebViewClient {	
	MypageWebViewClient(MypageWeb mypageWeb) {
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	/**
	 * Returning true in every case tells the WebView that this method has handled the URL, so it
	 * never navigates by itself.
	 */
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.logWarning("", " shouldOverrideUrlLoading ");
		if (isServiceOrigin(url)) {
			view.loadUrl(url);
		} else {
			// Starting from the view's context, which may not be an Activity, so the new-task flag
			// is added; a missing handler is only logged.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				view.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Logger.logWarning("", " no activity for url ");
			}
		}
        return true;
    }
	
	/**
	 * Compares a URL's origin with ApiConfig.baseUrl; a null URL or base counts as external.
	 */
	private static boolean isServiceOrigin(String url) {
		if (url == null || ApiConfig.baseUrl == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(ApiConfig.baseUrl);
		// Ports are compared as parsed, so a base with no port (-1) does not match a URL that
		// states the default port explicitly.
		return target.getHost() != null
				&& target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getScheme() != null
				&& target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getPort() == base.getPort();
	}
}
