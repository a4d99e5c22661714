/*
 * Robolectric tests of the Mypage usage history (grid slot 3) and the 1:1 question (slot 6).
 * openMypage and openMenu bring up the SDK and open a grid item's dialog, waiting until a
 * different dialog is the latest. History rows are added to the server user beforehand, and the
 * list adapter's views are checked for text, colours, icons and backgrounds. The question test
 * sends through the form, checks the server's record and then follows the switch to the list page
 * in a WebView.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The usage history and the 1:1 question of the Mypage tab. */
public class HistoryQuestionTest extends MadboxTestBase {

	/** The SDK opened and its window focused, as Android gives it focus after the start. */
	static MadboxActivity openMypage(MadboxTestBase test) {
		MadboxActivity activity = test.openSdk();
		// Focus is given by hand before settling, as Android gives the window focus once it
		// starts.
		focus(activity);
		settle();
		return activity;
	}

	/** Mypage tab, then a tap on the grid item at the position: the dialog it opens. */
	static Dialog openMenu(MadboxActivity activity, int position) {
		// Switches the indicator to the Mypage page so the grid is the one on screen.
		activity.indicatorView.setMovePage(2);
		// The dialog that was latest before the tap, so the wait below ends only when a new one
		// opens.
		Dialog before = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		grid.performItemClick(null, position, position);
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		// The extra pause lets the new dialog finish its setup before it is returned.
		pause();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Insertion order is kept; the day digit is 1 for "+" rows and 2 for every other sign.
	 */
	private static Map<String, Object> row(String sign, String type, String title, String value) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("date", "2024-05-0" + (sign.equals("+") ? 1 : 2));
		m.put("item_type", type);
		m.put("title", title);
		m.put("usage_sign", sign);
		m.put("value", value);
		return m;
	}

	@Test
	public void historyShowsPlusAndMinusRows() {
		MadboxActivity activity = openMypage(this);
		// The member flag is set after the SDK opens; it matters only when the history dialog asks
		// the server.
		server.user().member = true;
		server.user().history.add(row("+", "point", "퀴즈 풀고 적립하기", "500"));
		server.user().history.add(row("-", "point", "아메리카노", "3500"));
		server.user().history.add(row("+", "coupon", "앱 설치하고 실행하기", "생수 500ml"));
		Dialog dialog = openMenu(activity, 3);
		ListView list = (ListView) dialog.findViewById(R.id.point_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(View.GONE, dialog.findViewById(R.id.ad_progressbar).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// Plus rows use price_color and minus rows mypage_on_color, for the type label and for the
		// amount alike.
		int plus = activity.getResources().getColor(R.color.price_color);
		int minus = activity.getResources().getColor(R.color.mypage_on_color);
		// the server answers the newest first; a coupon row shows its image instead of an amount
		View coupon = list.getAdapter().getView(0, null, list);
		checkRow(coupon, "앱 설치하고 실행하기", "미션참여", null, plus, R.drawable.mypage_save_plus_madbox,
				R.drawable.mypage_bg_2_madbox);
		// Index 2 holds the first row added, which confirms the order is reversed.
		checkRow(list.getAdapter().getView(2, null, list), "퀴즈 풀고 적립하기", "미션참여", "500원", plus,
				R.drawable.mypage_save_plus_madbox, R.drawable.mypage_bg_2_madbox);
		// a recycled row takes its own icon, label, colour and amount
		checkRow(list.getAdapter().getView(1, coupon, list), "아메리카노", "상품 구입", "3500원", minus,
				R.drawable.mypage_save_minus_madbox, R.drawable.mypage_bg_1_madbox);

		dialog.findViewById(R.id.close_button).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * An amount of null means a coupon row: the amount text is gone and the reward image is shown,
	 * and the amount's colour is then not checked.
	 */
	private static void checkRow(View row, String title, String type, String value, int colour, int icon, int bg) {
		assertEquals(title, ((TextView) row.findViewById(R.id.reward_title_text)).getText().toString());
		TextView typeText = (TextView) row.findViewById(R.id.type_text);
		assertEquals(type, typeText.getText().toString());
		assertEquals(colour, typeText.getCurrentTextColor());
		// The shadow reports which resource a drawable was built from, so backgrounds and icons
		// are compared by resource id.
		assertEquals(bg, shadowOf(typeText.getBackground()).getCreatedFromResId());
		assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.point_type_image)).getDrawable()).getCreatedFromResId());
		TextView valueText = (TextView) row.findViewById(R.id.reward_text);
		assertEquals(value == null ? View.GONE : View.VISIBLE, valueText.getVisibility());
		assertEquals(value == null ? View.VISIBLE : View.GONE, row.findViewById(R.id.reward_image).getVisibility());
		if (value != null) {
			assertEquals(value, valueText.getText().toString());
			assertEquals(colour, valueText.getCurrentTextColor());
		}
	}

	@Test
	public void emptyHistoryLeadsToTheQuestTab() {
		MadboxActivity activity = openMypage(this);
		server.user().member = true;
		Dialog dialog = openMenu(activity, 3);
		View empty = dialog.findViewById(R.id.emtyp_layout);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, dialog.findViewById(R.id.point_list).getVisibility());
		// The quest list is hidden while the dialog is open, so the later check shows a real tab
		// change.
		assertFalse(activity.findViewById(R.id.ad_list).isShown());
		dialog.findViewById(R.id.quest_move_button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.findViewById(R.id.ad_list).isShown());
		assertFalse(activity.findViewById(R.id.grid).isShown());
	}

	@Test
	public void questionIsSentAndListed() {
		MadboxActivity activity = openMypage(this);
		Dialog dialog = openMenu(activity, 6);
		EditText body = (EditText) dialog.findViewById(R.id.quest_body_edit);
		View send = dialog.findViewById(R.id.save_question_button);
		// An empty body is refused locally: a toast, and no question reaches the server.
		send.performClick();
		assertEquals("내용을 입력하세요.", ShadowToast.getTextOfLatestToast());
		assertTrue(server.user().questions.isEmpty());

		body.setText("적립금이 안 들어왔어요");
		((CheckBox) dialog.findViewById(R.id.profile_check)).setChecked(true);
		send.performClick();
		// The progress overlay appears as soon as send is tapped, before the server answers.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_layout).getVisibility());
		waitFor(() -> !server.user().questions.isEmpty());
		Map<String, Object> question = server.user().questions.get(0);
		assertEquals("적립금이 안 들어왔어요", question.get("contents"));
		assertEquals("y", question.get("reply_to_email"));

		// the list page replaces the form and shows the question
		waitFor(() -> {
			WebView w = (WebView) dialog.findViewById(R.id.mypage_webview);
			return w != null && shadowOf(w).getLastLoadDataWithBaseURL() != null
					&& shadowOf(w).getLastLoadDataWithBaseURL().data.contains("적립금이 안 들어왔어요");
		});
		WebView web = (WebView) dialog.findViewById(R.id.mypage_webview);
		assertEquals(View.GONE, dialog.findViewById(R.id.question_layout).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.progress_layout).getVisibility());
		assertTrue(((RadioButton) dialog.findViewById(R.id.question_web_button)).isChecked());
		// The form is emptied once the question has been sent.
		assertEquals("", body.getText().toString());
		// the qna page hides its own title and close
		View qna = (View) web.getParent();
		// The list page is embedded, so its own title and close button are hidden.
		assertEquals(View.GONE, qna.findViewById(R.id.title_text).getVisibility());
		assertEquals(View.GONE, qna.findViewById(R.id.close_button).getVisibility());
		// The page's scripts reach the app through the interface registered as "MADBOX".
		assertNotNull(shadowOf(web).getJavascriptInterface("MADBOX"));

		// the form again, then the same list page again
		dialog.findViewById(R.id.question_button).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.question_layout).getVisibility());
		assertFalse(web.isShown());
		dialog.findViewById(R.id.question_web_button).performClick();
		assertTrue(web.isShown());
		assertEquals(View.GONE, dialog.findViewById(R.id.question_layout).getVisibility());
	}
}
