/*
 * Drives quests from the Quest tab through MadboxModuleActivity and checks what each mission
 * module does and what the server records for it. open finds the quest's row by ad id, clicks it,
 * and follows the detail until its call button shows. participate then confirms the extra_info
 * dialog, after which the detail shows modules one at a time in module_layout. Each finished
 * module's index lands in the server's progress set for that ad. module reads which module view is
 * shown at the moment, so the tests wait on its class changing.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.welrotia.madbox.view.module.Image;
import com.welrotia.madbox.view.module.ModuleBasicView;
import com.welrotia.madbox.view.module.Quiz;
import com.welrotia.madbox.view.module.Webview;
import com.welrotia.madbox.view.quest.QuestListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The mission modules, run one after another in MadboxModuleActivity's module layout. */
public class MissionTest extends MadboxTestBase {

	@Test
	public void quizImageAndWebviewRunInOrderEachRecordedWithItsToken() {
		// Quest a1 runs a quiz, an image and a webview module, in that order.
		MadboxModuleActivity detail = open(openSdk(), "a1");
		participate(detail);
		ModuleBasicView quiz = module(detail);
		assertTrue(quiz instanceof Quiz);
		answer(quiz, "빨강");
		// A wrong answer toasts and leaves the same Quiz view in place, with nothing recorded.
		assertEquals("정답이 아닙니다. 다시 골라 주세요.", ShadowToast.getTextOfLatestToast());
		assertSame(quiz, module(detail));
		answer(quiz, "파랑");
		// A right answer moves on to the next module and records index 1.
		waitFor(() -> module(detail) instanceof Image);
		// done builds a set, so only which indexes were recorded counts, not the order they came
		// in.
		assertEquals(done("1"), server.user().progress.get("a1").done);
		module(detail).findViewById(R.id.module_complete_button).performClick();
		waitFor(() -> module(detail) instanceof Webview);
		assertEquals(done("1", "2"), server.user().progress.get("a1").done);
		WebView web = module(detail).findViewById(R.id.module_webview);
		// The webview loads an image URL on the same server the test runs.
		assertEquals(server.baseUrl() + "/img/ad_a1_web.png", shadowOf(web).getLastLoadedUrl());
		module(detail).findViewById(R.id.module_complete_button).performClick();
		// After the last module no module view is shown, yet the detail screen stays open.
		waitFor(() -> module(detail) == null);
		assertEquals(done("1", "2", "3"), server.user().progress.get("a1").done);
		assertFalse(detail.isFinishing());
	}

	@Test
	public void videoEndsInItsActivityThenTheRewardModuleFollowsAndBackClosesIt() {
		MadboxModuleActivity detail = open(openSdk(), "a2");
		participate(detail);
		// A video mission shows no module view; it starts MadboxVideoActivity instead.
		assertNull(module(detail));
		MadboxVideoActivity video = follow(detail, MadboxVideoActivity.class);
		// the video counts only once it has played to its end; back does not leave it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.PLAY_MILLIS - 100));
		back(video);
		assertFalse(video.isFinishing());
		assertTrue(server.user().progress.get("a2").done.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(video.isFinishing());
		// Only then does the Image reward module come up, with index 1 recorded for the video.
		waitFor(() -> module(detail) instanceof Image);
		assertEquals(done("1"), server.user().progress.get("a2").done);
		// back removes the shown module view; with none shown it closes the screen
		back(detail);
		assertNull(module(detail));
		assertFalse(detail.isFinishing());
		back(detail);
		assertTrue(detail.isFinishing());
		// The reward module was never completed, so nothing is added past index 1.
		assertEquals(done("1"), server.user().progress.get("a2").done);
	}

	@Test
	public void landingOpensTheUrlThatTheServerAnswers() {
		MadboxModuleActivity detail = open(openSdk(), "a4");
		participate(detail);
		// Waits for index 1 to be recorded before looking for the started intent.
		waitFor(() -> server.user().progress.get("a4").done.contains("1"));
		Intent intent = next(detail);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The VIEW intent carries the URL that the server answered for a4.
		assertEquals("https://www.example.com/madbox-event", intent.getDataString());
	}

	@Test
	public void leavingThroughHomeHidesTheModuleView() {
		MadboxModuleActivity detail = open(openSdk(), "a1");
		participate(detail);
		assertTrue(module(detail) instanceof Quiz);
		detail.onUserLeaveHint(); // as Android calls it when the user leaves through home
		// Leaving through home takes the module view down but leaves the detail screen running.
		assertNull(module(detail));
		assertFalse(detail.isFinishing());
	}

	/** The quest's row clicked in the Quest tab (after the pull header) and its detail followed until loaded. */
	static MadboxModuleActivity open(MadboxActivity main, String adId) {
		ListView list = questList(main);
		int row = row(list, adId);
		// List position 0 is the pull header, so adapter row r sits at list position r + 1; a
		// quest at row 0 is clicked at position 1.
		list.performItemClick(null, row + 1, row + 1);
		MadboxModuleActivity detail = follow(main, MadboxModuleActivity.class);
		// The call button showing is the sign that the detail has loaded.
		waitFor(() -> detail.callButton.getVisibility() == View.VISIBLE);
		return detail;
	}

	/** The Quest tab's list, loaded as the shown activity's window gains focus (as Android gives it). */
	static ListView questList(MadboxActivity main) {
		focus(main);
		ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.ad_list)).getChildAt(0);
		// The header alone gives a count of 1, so a count above 1 means quest rows have arrived.
		waitFor(() -> list.getCount() > 1);
		return list;
	}

	static QuestListAdapter adapter(ListView list) {
		// Unwraps the header adapter so rows are reached by their adapter index.
		return (QuestListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static int row(ListView list, String adId) {
		int row = 0;
		// A linear search with no bound: adId must be among the loaded rows.
		while (!adapter(list).getItem(row).getAd_id().equals(adId)) {
			row++;
		}
		return row;
	}

	/** The call button pressed and the extra_info dialog confirmed: the module queue starts. */
	static void participate(MadboxModuleActivity detail) {
		detail.callButton.performClick();
		// The dialog may come up only after a reply arrives, so this waits for it instead of
		// reading it at once.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// BUTTON_NEGATIVE is the button this flow presses to confirm.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the first module's request come back.
		settle();
	}

	/** The activity that the given one started last. */
	static Intent next(android.app.Activity from) {
		// peek leaves the intent in place while waiting; get then takes it off the queue.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The module view shown in the detail's module layout, or null. */
	static ModuleBasicView module(MadboxModuleActivity detail) {
		ViewGroup layout = detail.findViewById(R.id.module_layout);
		// Returns the first ModuleBasicView among the layout's children and passes over any other
		// children.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof ModuleBasicView) {
				return (ModuleBasicView) layout.getChildAt(i);
			}
		}
		return null;
	}

	private static void answer(ModuleBasicView quiz, String text) {
		ViewGroup answers = quiz.findViewById(R.id.module_answer_layout);
		for (int i = 0; i < answers.getChildCount(); i++) {
			// Every button whose label equals text is clicked; with no match, nothing is clicked.
			if (((Button) answers.getChildAt(i)).getText().toString().equals(text)) {
				answers.getChildAt(i).performClick();
			}
		}
	}

	private static void back(android.app.Activity detail) {
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Set<String> done(String... indexes) {
		// A set, so done("1", "2") equals the server's record whatever order the indexes were
		// added in.
		return new HashSet<>(Arrays.asList(indexes));
	}
}
