/*
 * Follows a quest to its end and claims the reward. MissionTest's helpers open a detail and run
 * participate() once per module, and next() returns the intent each module launched. reward() then
 * presses the call button again, so the server answers with its completion code and a RewardDialog
 * appears. Choosing a point button or a coupon image in that dialog ends with a toast, updated
 * balance text on MadboxActivity, and changed state on the test server's user. find() walks a
 * dialog's view tree depth-first to locate the control to press.
 */
package com.welrotia.madbox;

import static com.welrotia.madbox.MissionTest.adapter;
import static com.welrotia.madbox.MissionTest.next;
import static com.welrotia.madbox.MissionTest.open;
import static com.welrotia.madbox.MissionTest.participate;
import static com.welrotia.madbox.MissionTest.questList;
import static com.welrotia.madbox.MissionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotia.madbox.example.HostActivity;
import com.welrotia.madbox.view.RewardDialog;
import com.welrotia.madbox.view.mypage.CouponBoxView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Participating after every module is done answers 0351, and the chosen reward is given. */
public class RewardTest extends MadboxTestBase {

	@Test
	public void pointRewardRaisesTheBalanceAndTheQuestShowsDone() {
		MadboxActivity main = openSdk();
		MadboxModuleActivity detail = open(main, "a4");
		participate(detail);
		// Module a4 launches a web link, whose data string is checked here.
		assertEquals("https://www.example.com/madbox-event", next(detail).getDataString());
		RewardDialog dialog = reward(detail);
		// The host listener hears of success once the reward dialog opens, before the user
		// chooses.
		assertTrue(host().events.contains("onAdSuccessEvent"));
		Button point = find(dialog, Button.class);
		assertEquals("200원", point.getText().toString());
		point.performClick();
		waitFor(() -> !dialog.isShowing());
		// The 500 balance plus the 200 point reward gives 700, both in the activity's text and on
		// the server.
		assertEquals("700원", main.rewardText.getText().toString());
		assertEquals("200원이 적립되었습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(700, server.user().currentPoint);
		// Claiming the reward finishes the detail.
		assertTrue(detail.isFinishing());
		ListView list = questList(main);
		// The list refreshes asynchronously until participation_state for a4 becomes the string
		// "true".
		waitFor(() -> "true".equals(adapter(list).getItem(row(list, "a4")).getParticipation_state()));
		View a4 = adapter(list).getView(row(list, "a4"), null, list);
		assertEquals(View.VISIBLE, a4.findViewById(R.id.participate_view).getVisibility());
	}

	@Test
	public void installedPackageCountsAndACouponRewardOffersTheCouponBox() {
		// a3 is for members: this device's user is one, and init tells the SDK so
		Application app = RuntimeEnvironment.getApplication();
		// The device id selects which server user the SDK speaks as.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("member-device");
		server.user("member-device").member = true;
		MadboxActivity main = openSdk();
		MadboxModuleActivity detail = open(main, "a3");
		participate(detail);
		Intent store = next(detail);
		assertEquals("market://details?id=com.example.madgame", store.getDataString());
		// The first participate records one done module and launches the store page as the next
		// step.
		assertEquals(1, server.user().progress.get("a3").done.size());
		// the user installs the game from the store page and comes back
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.madgame";
		pm.installPackage(info);
		ComponentName game = new ComponentName("com.example.madgame", "com.example.madgame.GameActivity");
		pm.addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(game, launcher);
		participate(detail);
		// On the second participate, the installed game's launcher component is started and the
		// server marks the install.
		assertEquals(game, next(detail).getComponent());
		assertTrue(server.user().progress.get("a3").installed);
		RewardDialog dialog = reward(detail);
		find(dialog, ImageView.class).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("쿠폰이 지급되었습니다.", ShadowToast.getTextOfLatestToast());
		// A coupon reward leaves the 500 balance unchanged.
		assertEquals("500원", main.rewardText.getText().toString());
		assertEquals(1, server.user().coupons.size());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("쿠폰이 지급되었습니다"));
		// The negative button of the coupon alert opens the coupon box.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> find(ShadowDialog.getLatestDialog(), CouponBoxView.class) != null);
		ListView coupons = find(ShadowDialog.getLatestDialog(), CouponBoxView.class).findViewById(R.id.coupon_list);
		// The coupon list fills only after its own request completes.
		waitFor(() -> coupons.getCount() == 1);
		assertEquals("생수 500ml", ((TextView) coupons.getAdapter().getView(0, null, coupons)
				.findViewById(R.id.name_text)).getText().toString());
	}

	/** The call button pressed once more: the server answers 0351 and the reward dialog shows. */
	private RewardDialog reward(MadboxModuleActivity detail) {
		// All modules are done, so this press brings the reward dialog.
		detail.callButton.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
		return (RewardDialog) ShadowDialog.getLatestDialog();
	}

	private static HostActivity host() {
		return (HostActivity) MadboxManager.getInstance().getMadboxListenr();
	}

	/** The first view of the type in the dialog. */
	private static <T extends View> T find(android.app.Dialog dialog, Class<T> type) {
		return find(dialog.getWindow().getDecorView(), type);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View view, Class<T> type) {
		// The root itself is checked first, so a matching decor view is returned directly.
		if (type.isInstance(view)) {
			return (T) view;
		}
		// A view that is not a group ends the loop at once; children are searched in order and the
		// first match wins, which gives the first match in depth-first order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		// Returns null when nothing matches, which the waitFor conditions rely on.
		return null;
	}
}
