/*
 * Exercises the quest detail screen, MadboxModuleActivity, opened either from the quest list or
 * from an intent carrying an ad_id extra. openMain() must run first so that main exists for
 * questList() and open(). Every detail is returned only after loaded() sees the call button become
 * visible, which marks the server's answer as applied. Participation goes through call(), which
 * idles past the button's short lock before clicking. Outcomes are read from the latest alert,
 * dialog or toast, and from whether a ModuleBasicView was added to the module layout. Rewarded
 * progress, points and membership are set on the test server before the call they should affect.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrotia.madbox.example.HostActivity;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.module.ModuleBasicView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The quest detail (MadboxModuleActivity) and participation. */
public class QuestDetailTest extends MadboxTestBase {

	/**
	 * Set by openMain(); open() and questList() read it, so they fail with a null pointer if
	 * openMain() has not run.
	 */
	private MadboxActivity main;

	/** The SDK opened with its window focused, so the quest list shows. */
	private void openMain() {
		main = openSdk();
		focus(main);
	}

	private ListView questList() {
		// Laying out the decor view at 480 by 4000 pixels gives the list enough height to create a
		// child row for every item, so getChildAt can find them.
		layout(main.getWindow().getDecorView(), 480, 4000);
		// The ad_list view wraps the real ListView as its first child.
		return (ListView) ((ViewGroup) main.findViewById(R.id.ad_list)).getChildAt(0);
	}

	/** Quest row i tapped: its detail, loaded. */
	private MadboxModuleActivity openDetail(int i) {
		openMain();
		ListView list = questList();
		// Position 0 is taken by a row that is not a quest, so quest i is child i+1 at position
		// i+1, with id i.
		list.performItemClick(list.getChildAt(i + 1), i + 1, i);
		// follow() picks up the activity that main started; loaded() then waits for the detail to
		// fill in.
		return loaded(follow(main, MadboxModuleActivity.class));
	}

	/** The detail of an ad, started as the quest list starts it. */
	private MadboxModuleActivity open(String adId) {
		// Builds the activity the way the list would, without the click, so a test can open any ad
		// id, including ones not on the list.
		return loaded(Robolectric.buildActivity(MadboxModuleActivity.class,
				new Intent(main, MadboxModuleActivity.class).putExtra("ad_id", adId)).setup().get());
	}

	private static MadboxModuleActivity loaded(MadboxModuleActivity detail) {
		// The call button stays hidden until the detail data has arrived, so its visibility serves
		// as the readiness signal.
		waitFor(() -> detail.findViewById(R.id.call_button).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The user presses 참여하기 (once its brief lock is over). */
	private static void call(MadboxModuleActivity detail) {
		// Advancing the main looper by one second lets the button's post-load lock expire; the
		// assert below fails if the button is still not clickable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View button = detail.findViewById(R.id.call_button);
		assertTrue(button.isClickable());
		button.performClick();
	}

	private static AlertDialog extraInfo() {
		// Waits until an alert exists and is showing; an older dismissed alert does not count.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// idle() runs whatever the button's handler posted, such as showing the first module.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean moduleShown(MadboxModuleActivity detail) {
		ViewGroup layout = detail.findViewById(R.id.module_layout);
		// Only direct children of the module layout are scanned.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof ModuleBasicView) {
				return true;
			}
		}
		return false;
	}

	private static void back(MadboxModuleActivity detail) {
		// Back is sent straight to onKeyUp; in these tests it removes the shown module, and the
		// detail stays usable for another call.
		detail.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static MadboxServer.Progress progress(MadboxServer.User user, String adId) {
		// Creates an empty progress record on first access, so tests can set flags on ads the user
		// has not touched.
		return user.progress.computeIfAbsent(adId, id -> new MadboxServer.Progress());
	}

	@Test
	public void detailShowsTheQuestAndItsRewardPager() {
		MadboxModuleActivity detail = openDetail(0);
		waitFor(() -> ((ImageView) detail.findViewById(R.id.detail_image)).getDrawable() != null);
		assertEquals(View.GONE, detail.findViewById(R.id.ad_progressbar).getVisibility());
		assertEquals("쿠폰 1매 or 500원", text(detail, R.id.quest_benefit_text));
		assertEquals("퀴즈를 풀고 광고를 끝까지 보세요.", text(detail, R.id.quest_use_way_text));
		ViewPager pager = detail.findViewById(R.id.view_pager);
		// Quest a1 offers a coupon and a point; only coupons get pager pages, so the count is 1.
		assertEquals(1, pager.getAdapter().getCount()); // the coupon g1; the point gets no page
		waitFor(() -> detail.imageViews.get(0).getDrawable() != null);

		// two coupons and a point: two pages, and prev and next wrap around
		String img = server.baseUrl() + "/img/goods_g";
		// Two coupons and a point are parsed from JSON; showRewards builds one page per coupon,
		// giving 2.
		ArrayList<ModuleReward> rewards = new Gson().fromJson("[{type:coupon,image:'" + img + "1.png'},{type:coupon,image:'"
				+ img + "2.png'},{type:point,value:'500'}]", new TypeToken<ArrayList<ModuleReward>>() {}.getType());
		detail.showRewards(rewards);
		assertEquals(2, pager.getAdapter().getCount());
		// From page 0, left wraps to the last page (1); right from 1 wraps to 0, and right again
		// moves back to 1.
		detail.findViewById(R.id.left_button).performClick();
		assertEquals(1, pager.getCurrentItem());
		detail.findViewById(R.id.right_button).performClick();
		assertEquals(0, pager.getCurrentItem());
		detail.findViewById(R.id.right_button).performClick();
		assertEquals(1, pager.getCurrentItem());

		// points only (a2): the no-coupon placeholder
		MadboxModuleActivity points = open("a2");
		assertEquals("쿠폰 1매 or 300원", text(points, R.id.quest_benefit_text));
		// With no coupon at all, a single image view holds the no-coupon drawable.
		assertEquals(1, points.imageViews.size());
		assertEquals(R.drawable.no_coupon_madbox, shadowOf(points.imageViews.get(0).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void unknownOrMissingAdClosesTheDetail() {
		openMain();
		Context app = RuntimeEnvironment.getApplication();
		MadboxModuleActivity unknown = Robolectric.buildActivity(MadboxModuleActivity.class,
				new Intent(app, MadboxModuleActivity.class).putExtra("ad_id", "zz")).setup().get();
		// An ad id the server does not know finishes the activity once the answer arrives, along
		// with the server's toast.
		waitFor(unknown::isFinishing);
		assertEquals("없는 미션입니다.", ShadowToast.getTextOfLatestToast());
		// With no ad_id extra at all, the activity is already finishing when setup returns.
		assertTrue(Robolectric.buildActivity(MadboxModuleActivity.class).setup().get().isFinishing());
	}

	@Test
	public void participationShowsExtraInfoUntilDismissedForGoodAndStartsTheFirstModule() {
		MadboxModuleActivity detail = openDetail(0);
		call(detail);
		AlertDialog info = extraInfo();
		assertEquals("미션을 순서대로 진행해 주세요.", shadowOf(info).getMessage().toString());
		// Pressing participate notifies the host listener; the cast relies on the test's
		// HostActivity being the registered listener.
		assertTrue(((HostActivity) MadboxManager.getInstance().getMadboxListenr()).events.contains("onButtonEvent"));
		// The negative button only closes the alert, so it shows again on the next attempt.
		press(info, AlertDialog.BUTTON_NEGATIVE); // 확인: asked again next time
		assertTrue(moduleShown(detail));

		back(detail);
		assertFalse(moduleShown(detail));
		call(detail);
		info = extraInfo();
		// The positive button stores the choice; on the third attempt the same alert object is
		// still the latest and is not showing.
		press(info, AlertDialog.BUTTON_POSITIVE); // 다시 보지 않기
		assertTrue(moduleShown(detail));

		back(detail);
		call(detail);
		waitFor(() -> moduleShown(detail));
		assertSame(info, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(info.isShowing());
	}

	@Test
	public void callButtonRefusesAReceivedMissionAndSendsARichNonMemberToCertification() {
		// Fixing the device id ties the activity's requests to the server user the test prepares.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("quest-phone");
		// This user is a non-member holding 1500 points, and joining a1 sends them to
		// certification.
		server.user("quest-phone").currentPoint = 1500;
		progress(server.user("quest-phone"), "a2").rewarded = true;
		openMain();
		MadboxModuleActivity received = open("a2");
		call(received);
		// A rewarded ad is refused with a toast, and neither a module nor any dialog appears.
		settle();
		assertEquals("선물을 받은 미션입니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(moduleShown(received));
		assertNull(ShadowDialog.getLatestDialog());

		call(open("a1"));
		settle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CertificationDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// No alert accompanies the certification dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void participationErrorsToastAndTellTheHost() {
		// Row 2 is a3, which the server restricts to members; the default user gets certification
		// plus a toast.
		MadboxModuleActivity members = openDetail(2); // a3: members only
		call(members);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificationDialog);
		assertEquals("회원 인증이 필요한 미션입니다.", ShadowToast.getTextOfLatestToast());

		// a2 rewarded meanwhile: 3005 closes the detail and refreshes the quest list
		MadboxModuleActivity detail = open("a2");
		// Marking a2 rewarded after the detail has loaded makes the server refuse the call with
		// code 3005.
		progress(server.user(), "a2").rewarded = true;
		call(detail);
		waitFor(detail::isFinishing);
		assertEquals("이미 선물을 받은 미션입니다.", ShadowToast.getTextOfLatestToast());
		// Finishing the detail also reloads the quest list, where a2's row now shows its
		// participated marker.
		waitFor(() -> questList().getChildAt(2).findViewById(R.id.participate_view).getVisibility() == View.VISIBLE);
	}
}
