/*
 * Drives the mypage web dialogs under Robolectric and reads what the shadow WebView recorded. Each
 * menu entry is opened through HistoryQuestionTest's helpers and loads its API page into a
 * WebView. page() must run before any inspection because loading is asynchronous: it polls until
 * loadDataWithBaseURL has been called. The withdrawal test calls the page's bridge directly on a
 * separate thread, as a WebView would, then drains the main looper so that dialogs and toasts
 * posted back from that thread can be seen. Fields on the test server's user are changed between
 * calls to steer which answer the bridge receives.
 */
package com.welrotia.madbox;

import static com.welrotia.madbox.HistoryQuestionTest.openMenu;
import static com.welrotia.madbox.HistoryQuestionTest.openMypage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrotia.madbox.util.ApiConfig;
import com.welrotia.madbox.view.mypage.MypageWebBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The Mypage web pages with the MADBOX bridge, and the withdrawal the page asks for. */
public class MypageWebTest extends MadboxTestBase {

	/** Waits until the page's reply is in the dialog's web view. */
	private static WebView page(Dialog dialog) {
		WebView web = (WebView) dialog.findViewById(R.id.mypage_webview);
		// Polls until the dialog has handed HTML to loadDataWithBaseURL; a null last load means
		// the fetch has not completed yet.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return web;
	}

	@Test
	public void pagesAreFetchedAndShownWithTheBridge() {
		MadboxActivity activity = openMypage(this);
		// Each row holds the menu id, the title expected in both the page heading and the title
		// bar, and the API path appended to ApiConfig.baseUrl; for example, menu 5 must load from
		// baseUrl plus the faq path.
		String[][] pages = {{"4", "공지사항", "/ko/api/support/notice"}, {"5", "자주하는 질문", "/ko/api/support/faq"},
				{"8", "이용약관", "/ko/api/policies/terms"}, {"9", "MADBOX", "/ko/api/support/about"}};
		for (String[] p : pages) {
			Dialog dialog = openMenu(activity, Integer.parseInt(p[0]));
			WebView web = page(dialog);
			ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web).getLastLoadDataWithBaseURL();
			// The base URL equals the fetched address, so relative links in the returned HTML
			// resolve against the service.
			assertEquals(ApiConfig.baseUrl + p[2], loaded.baseUrl);
			// the stand-in answers the page only to the encrypted form with the AppInfo header
			assertTrue(loaded.data, loaded.data.contains("<h3>" + p[1] + "</h3>"));
			assertEquals(p[1], ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
			assertTrue(web.getSettings().getJavaScriptEnabled());
			assertTrue(shadowOf(web).getJavascriptInterface("MADBOX") instanceof MypageWebBridge);
			// Closing each dialog before the next pass keeps the next page() call reading the new
			// dialog's web view.
			dialog.findViewById(R.id.close_button).performClick();
			assertFalse(dialog.isShowing());
		}

		// a link on the service stays in the web view; another leaves for an app that views it
		Dialog dialog = openMenu(activity, 9);
		WebView web = page(dialog);
		String own = ApiConfig.baseUrl + "/ko/api/support/faq";
		// Both URLs make shouldOverrideUrlLoading return true; they differ only in where the URL
		// goes. A same-service URL is loaded in place and no activity starts.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
		assertEquals(own, shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A URL off the service is handed to an ACTION_VIEW intent instead of the web view.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://www.example.com/"), view.getData());
	}

	@Test
	public void withdrawalFromThePage() {
		MadboxActivity activity = openMypage(this);
		Dialog dialog = openMenu(activity, 9);
		MypageWebBridge bridge = (MypageWebBridge) shadowOf(page(dialog)).getJavascriptInterface("MADBOX");
		// page(dialog) returns at once here because the load has already happened.
		assertTrue(shadowOf(page(dialog)).getLastLoadDataWithBaseURL().data.contains("MADBOX.deleteAccount()"));

		deleteAccount(bridge);
		// Before the user is a member, the bridge answers with an alert instead of a confirmation.
		assertEquals("매드박스 회원이 아닙니다.", message());

		// the user became a member: the usage history's member check refreshes init
		server.user().member = true;
		// Opening menu 3 and dismissing it is what makes the SDK refresh its member state; without
		// it the bridge would still see a non-member.
		openMenu(activity, 3).dismiss();
		deleteAccount(bridge);
		assertTrue(message().contains("회원탈퇴를 하시겠습니까?"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The success alert arrives only after the server replies, hence waitFor rather than a
		// direct assert.
		waitFor(() -> message().equals("회원탈퇴 이메일이 발송되었으니 확인해보세요."));

		// the server no longer knows a member: its message
		server.user().member = false;
		deleteAccount(bridge);
		// The SDK still believes the user is a member, so the confirmation appears; the server's
		// refusal then shows as a toast, not an alert.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "매드박스 회원이 아닙니다.".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The page's MADBOX.deleteAccount(), which a WebView runs on its bridge thread. */
	private static void deleteAccount(MypageWebBridge bridge) {
		// Running on a background thread reproduces how WebView invokes JavaScript interface
		// methods off the main thread, so the bridge's own hand-off to the UI thread is exercised.
		Thread bridgeThread = new Thread(bridge::deleteAccount);
		bridgeThread.start();
		try {
			bridgeThread.join();
		} catch (InterruptedException e) {
			// An interrupt is turned into a test failure rather than swallowed.
			throw new AssertionError(e);
		}
		// After join, whatever the bridge posted to the main looper has not run yet; idle() runs
		// it so the alert exists for message().
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message() {
		// Reads the message of whichever alert was shown last, so callers must make sure the alert
		// they expect is the newest.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
