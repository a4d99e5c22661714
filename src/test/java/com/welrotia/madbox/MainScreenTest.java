/*
 * Checks MadboxActivity's main screen as a user meets it after openSdk: the three tabs with their
 * drawables and pages, the balance text fed from the server's currentPoint, the close button, and
 * the tutorial that a first visit lays over main_body_layout. The @Before hook makes
 * TelephonyManager report DEVICE, and each test edits server.user(DEVICE) before opening, because
 * the server keeps one user per id. The tutorial test also stops and restarts the server, so the
 * reward is first refused and then accepted.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrotia.madbox.util.ApiConfig;
import com.welrotia.madbox.view.quest.QuestView;
import com.welrotia.madbox.view.tutorial.TutorialView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** MadboxActivity's tabs, balance and close, and the first-visit tutorial. */
public class MainScreenTest extends MadboxTestBase {

	/**
	 * The device id that TelephonyManager reports; server.user(DEVICE) is the record that the
	 * SDK's requests reach.
	 */
	private static final String DEVICE = "350000000000002";
	/**
	 * Indexed by tab in the order Quest, Store, Mypage; the selected tab's top drawable must be
	 * ON[i] and the others OFF[i].
	 */
	private static final int[] ON = {R.drawable.game_on_madbox, R.drawable.store_on_madbox, R.drawable.mypage_on_madbox};
	private static final int[] OFF = {R.drawable.game_off_madbox, R.drawable.store_off_madbox, R.drawable.mypage_off_madbox};

	@Before
	public void device() {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(DEVICE);
	}

	@Test
	public void tabsSwitchPagesAndTheBalanceFollowsThePoints() {
		server.user(DEVICE).currentPoint = 1500;
		// firstVisit false keeps the tutorial away, so the checks below see the plain tabs.
		server.user(DEVICE).firstVisit = false;
		MadboxActivity activity = openSdk();
		focus(activity);
		settle();
		TextView balance = activity.findViewById(R.id.reward_text);
		// 1500 points read as "1,500원": thousands grouped with a comma, followed by the won
		// suffix.
		assertEquals("1,500원", balance.getText().toString());
		assertNull(activity.tutorialView);

		ViewGroup basic = activity.findViewById(R.id.viewpager_indicator_view);
		// The indicator view holds the tab strip as child 0 and the pages as child 1, with one
		// page per tab in the same order.
		ViewGroup tabs = (ViewGroup) basic.getChildAt(0), pages = (ViewGroup) basic.getChildAt(1);
		assertTrue(pages.getChildAt(0) instanceof QuestView);
		// The sequence revisits tabs 0 and 2, so switching back is checked as well as switching
		// forward.
		for (int tab : new int[] {0, 1, 2, 0, 2}) {
			tabs.getChildAt(tab).performClick();
			for (int i = 0; i < 3; i++) {
				TextView t = (TextView) tabs.getChildAt(i);
				assertEquals(new String[] {"Quest", "Store", "Mypage"}[i], t.getText().toString());
				assertEquals(i == tab, t.isSelected());
				// getCompoundDrawables()[1] is the top drawable, and the resource it was created
				// from tells on from off.
				assertEquals(i == tab ? ON[i] : OFF[i], shadowOf(t.getCompoundDrawables()[1]).getCreatedFromResId());
				assertEquals(i == tab ? View.VISIBLE : View.GONE, pages.getChildAt(i).getVisibility());
			}
		}

		// Points earned elsewhere: Mypage's 프로필 asks init again, and the balance follows.
		server.user(DEVICE).currentPoint = 2750;
		GridView grid = pages.getChildAt(2).findViewById(R.id.grid);
		// Position 0 is 프로필; the null view and id 0 still reach the grid's item-click listener.
		grid.performItemClick(null, 0, 0);
		waitFor(() -> "2,750원".equals(balance.getText().toString()));
		// Waits out the tap lock before the close tap.
		pause();

		activity.findViewById(R.id.close_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstVisitShowsTheTutorialUntilItsRewardIsTaken() throws Exception {
		MadboxActivity activity = openSdk();
		ViewGroup main = activity.findViewById(R.id.main_body_layout);
		TutorialView first = activity.tutorialView;
		// A first visit adds the tutorial directly into main_body_layout.
		assertSame(main, first.getParent());
		ViewPager pager = first.findViewById(R.id.view_pager);
		View reward = first.findViewById(R.id.select_reward_button);
		assertEquals(3, pager.getAdapter().getCount());
		// Waits for the shown page's image to load before paging.
		waitFor(() -> ((ImageView) shown(pager).findViewById(R.id.tutorial_image)).getDrawable() != null);
		for (int page : new int[] {0, 1, 2, 1, 2}) {
			pager.setCurrentItem(page, false);
			// The reward button shows only on the last page, 2, including on returning to it from
			// page 1.
			assertEquals(page == 2 ? View.VISIBLE : View.GONE, reward.getVisibility());
		}

		// Back closes it; Mypage's 튜토리얼 shows it again.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back takes the tutorial out of its parent without finishing the activity.
		assertNull(first.getParent());
		assertFalse(activity.isFinishing());
		ViewGroup basic = activity.findViewById(R.id.viewpager_indicator_view);
		ViewGroup tabs = (ViewGroup) basic.getChildAt(0), pages = (ViewGroup) basic.getChildAt(1);
		tabs.getChildAt(2).performClick();
		GridView grid = pages.getChildAt(2).findViewById(R.id.grid);
		// Position 10 is 튜토리얼 in the Mypage grid.
		grid.performItemClick(null, 10, 10);
		pause();
		TutorialView again = activity.tutorialView;
		assertSame(main, again.getParent());
		((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(2, false);
		View button = again.findViewById(R.id.select_reward_button);

		// Without the server the reward is refused with a toast and the tutorial stays.
		server.stop();
		button.performClick();
		waitFor(() -> "서비스가 원활하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertSame(main, again.getParent());
		// The failed request leaves the server's first visit in place.
		assertTrue(server.user(DEVICE).firstVisit);

		// With it: the server ends the first visit, the tutorial closes and Quest shows.
		server.start();
		// The restarted server's address is set again, as startServer does for a new server.
		ApiConfig.baseUrl = server.baseUrl();
		button.performClick();
		waitFor(() -> again.getParent() == null);
		assertFalse(server.user(DEVICE).firstVisit);
		// Taking the reward also moves the tabs back to Quest.
		assertTrue(tabs.getChildAt(0).isSelected());
		assertEquals(View.VISIBLE, pages.getChildAt(0).getVisibility());
		assertEquals(View.GONE, pages.getChildAt(2).getVisibility());
	}

	/** The pager's page on screen. */
	private static View shown(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page on screen is the child whose left edge matches the pager's scroll: with the
			// pager at page 0, scrollX 0 picks the child at left 0.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

}
