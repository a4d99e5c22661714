/*
 * Shows a web page inside my-page. The url/title constructor inflates its layout and loads the url
 * through AQuery, with app request parameters and an encrypted AppInfo header; the result goes to
 * MypageWebLoader. For the support Q&A address it hides the title and close button. Every other
 * page gets the title and a close listener.
 */
package com.welrotia.madbox.view.mypage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.json.RequestParams;
import com.welrotia.madbox.util.ApiConfig;

public class MypageWeb extends MypageBaseView {

	AQuery viewHelper;
	
	public MypageWeb(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MypageWeb(Context context, String url, String title) {
		super(context);
	
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mypage_web_view_madbox, this, true);
	
		viewHelper = new AQuery(MypageWeb.this);
		
		findViewById(R.id.mypage_webview);
		findViewById(R.id.ad_progressbar);
		
		loadUrl(url);
		
		TextView titleText = (TextView) findViewById(R.id.title_text);
		Button closeButton = (Button) findViewById(R.id.close_button);
		// Compares against the full address built from ApiConfig.baseUrl, so the same path under a
		// different base still gets the title and close button.
		if ((ApiConfig.baseUrl + "/ko/api/support/qna").equals(url)) {
			titleText.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
		} else {
			titleText.setText(title);
			closeButton.setOnClickListener(new MypageWebClickListener(MypageWeb.this));
		}
		
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public final void loadUrl(String url) {
		// setAgent is static on AjaxCallback, so the agent string applies to AjaxCallback requests
		// generally, not only to this one.
		com.androidquery.callback.AjaxCallback.setAgent("Mozilla/5.0 (Linux; U; Android 2.2) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533");
		RequestParams params = new RequestParams(getContext());
		com.androidquery.callback.AjaxCallback callback = new MypageWebLoader(MypageWeb.this);
		callback.params(params.buildParams());
		callback.header("AppInfo", params.encryptHeader());
		// The progress bar is tied to this request, and 3L is passed as AQuery's expire argument.
		viewHelper.progress(R.id.ad_progressbar).ajax(url, String.class, 3L, callback);
	}
	
}
