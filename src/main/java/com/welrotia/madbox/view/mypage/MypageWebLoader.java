/*
 * Ajax callback that receives HTML text for a my page web screen and shows it in that screen's
 * WebView. The JavaScript interface is attached before loading, so the page can reach the "MADBOX"
 * bridge.
 */
package com.welrotia.madbox.view.mypage;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrotia.madbox.R;

final class MypageWebLoader extends com.androidquery.callback.AjaxCallback {
	private MypageWeb mypageWeb;
	
	MypageWebLoader(MypageWeb mypageWeb) {
		this.mypageWeb = mypageWeb;
	}

	@Override
	public void callback(String baseUrl, Object result, com.androidquery.callback.AjaxStatus status) {
		// The cast assumes the request was made with a String result type; the first argument is
		// the requested URL.
		String data = (String)result;
		
		WebView mypageWebView = this.mypageWeb.viewHelper.id(R.id.mypage_webview).getWebView();
		WebSettings webSettings = mypageWebView.getSettings();
		
		// 웹뷰 실행
		mypageWebView.setWebViewClient(new MypageWebViewClient(this.mypageWeb));
		webSettings.setJavaScriptEnabled(true);	
		mypageWebView.addJavascriptInterface(new MypageWebBridge(this.mypageWeb.getContext()), "MADBOX");		
		// Loading with the requested URL as the base makes relative links and assets in the HTML
		// resolve against the server.
		mypageWebView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
	}
}
