/*
 * Checks the quest list rows of MadboxActivity: their texts, module tags with their background
 * drawables, the new and participated markers, pull-to-refresh, and clicks into the detail. list()
 * lays out the window on every call, so rows exist as children when they are read. The
 * failing-reload test points ApiConfig.baseUrl at a path the test server does not serve, and
 * counts toasts to show that each refresh ends.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.util.ApiConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The quest list. */
public class QuestTest extends MadboxTestBase {

	private static ListView list(Activity activity) {
		ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.ad_list)).getChildAt(0);
		// The layout pass creates the row children, so they exist when callers read them from the
		// returned list.
		layout(activity.getWindow().getDecorView(), 480, 4000);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Each module tag as [text:background]. */
	private static String tags(View row) {
		ViewGroup tags = row.findViewById(R.id.mode_layout);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < tags.getChildCount(); i++) {
			TextView tag = (TextView) tags.getChildAt(i);
			// Each tag is rendered as its text plus the resource entry name of its background, for
			// example [label:quest_top5_madbox].
			b.append('[').append(tag.getText()).append(':').append(tag.getResources().getResourceEntryName(
					shadowOf(tag.getBackground()).getCreatedFromResId())).append(']');
		}
		return b.toString();
	}


	@Test
	public void questListShowsRowsRefreshesAndOpensQuests() {
		MadboxActivity activity = openSdk();
		// a2 rewarded after init preloaded the list: the cached rows show first, a pull asks again
		server.user().progress.computeIfAbsent("a2", id -> new MadboxServer.Progress()).rewarded = true;
		focus(activity);
		ListView list = list(activity);
		assertEquals(5, list.getCount());
		View a1 = list.getChildAt(1), a2 = list.getChildAt(2), a3 = list.getChildAt(3);
		assertEquals("퀴즈 풀고 적립하기", text(a1, R.id.adbox_name_text));
		assertEquals("500원", text(a1, R.id.adbox_won_text));
		// Won amounts are formatted with thousands separators, so 1000 shows as 1,000.
		assertEquals("1,000원", text(a3, R.id.adbox_won_text));
		assertEquals("[퀴즈 풀기:quest_top5_madbox][이미지 보기:quest_top2_madbox][사이트 방문:quest_top4_madbox]", tags(a1));
		assertEquals(View.VISIBLE, a1.findViewById(R.id.reward_new_image).getVisibility());
		assertEquals(View.GONE, a2.findViewById(R.id.reward_new_image).getVisibility());
		assertEquals(View.GONE, a2.findViewById(R.id.participate_view).getVisibility());
		// a row that showed a1's reward name, reused for a2's one reward, shows none, as a new row does
		View reused = MissionTest.adapter(list).getView(0, null, list);
		assertFalse(text(reused, R.id.adbox_reward_text).isEmpty());
		assertEquals("", text(MissionTest.adapter(list).getView(1, reused, list), R.id.adbox_reward_text));

		pullDown(activity.findViewById(R.id.ad_list));
		// The participate marker appears only after the pull's reload has come back.
		waitFor(() -> list(activity).getChildAt(2).findViewById(R.id.participate_view).getVisibility() == View.VISIBLE);

		// A rewarded quest answers the tap with a toast and starts nothing.
		list.performItemClick(list.getChildAt(2), 2, 1);
		assertEquals("선물을 받은 미션 입니다", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MadboxModuleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("a1", intent.getStringExtra("ad_id"));
	}

	@Test
	public void failedReloadKeepsTheRowsAndEndsTheRefresh() {
		MadboxActivity activity = openSdk();
		focus(activity);
		settle();
		// With this prefix, every later request hits a path that has no handler.
		ApiConfig.baseUrl = server.baseUrl() + "/gone"; // the server answers 404
		for (int i = 1; i <= 2; i++) { // the second pull shows the first one ended
			pullDown(activity.findViewById(R.id.ad_list));
			// Copied into an effectively final local so the lambda can use it.
			int toasts = i;
			waitFor(() -> ShadowToast.shownToastCount() == toasts);
			assertEquals("에러 발생.", ShadowToast.getTextOfLatestToast());
		}
		// The rows loaded before the failures remain in the list.
		assertEquals(5, list(activity).getCount());
	}
}
