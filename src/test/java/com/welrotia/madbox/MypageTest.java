/*
 * Checks the Mypage tab's eleven-item menu and the screens it opens in full-screen MypageDialogs:
 * which items need a member, the profile form with its region picker and save, and the store
 * password with its rules, change and reset. mypage gives the window focus, settles and taps the
 * third tab to reach the grid. pick then taps an item and waits out the SDK's tap lock, shown
 * waits for the latest dialog, and content reaches the screen inside that dialog. Tests set the
 * server user's fields, such as member, location or password, before opening a screen so the SDK's
 * load answers with them, and read them back afterward to see what was saved. Pointing
 * ApiConfig.baseUrl at a path the server does not know makes requests fail, so the error toasts
 * can be checked.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.util.ApiConfig;
import com.welrotia.madbox.util.UiUtils;
import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.mypage.CouponBoxView;
import com.welrotia.madbox.view.mypage.DeviceView;
import com.welrotia.madbox.view.mypage.MypageDialog;
import com.welrotia.madbox.view.mypage.MypageWeb;
import com.welrotia.madbox.view.mypage.PasswordView;
import com.welrotia.madbox.view.mypage.PointView;
import com.welrotia.madbox.view.mypage.ProfileView;
import com.welrotia.madbox.view.mypage.QuestionView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The my-page menu, the profile and the store password. */
public class MypageTest extends MadboxTestBase {

	/** The Mypage tab of an opened SDK, as a tab tap shows it: its menu grid. */
	static GridView mypage(MadboxActivity activity) {
		// The shown window gains focus (the quest page loads its list then).
		focus(activity);
		// Lets the quest list's load come back before the tab switch.
		settle();
		ViewGroup tabs = (ViewGroup) activity.indicatorView.getChildAt(0);
		// Child 2 of the tab strip is Mypage.
		tabs.getChildAt(2).performClick();
		return (GridView) activity.findViewById(R.id.grid);
	}

	/** The dialog shown last, once it is up. */
	static Dialog shown() {
		// getLatestDialog keeps returning the last dialog until ShadowDialog.reset, so callers
		// reset first whenever a new dialog is expected.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** The screen inside the full-screen my-page dialog. */
	static View content(Dialog dialog) {
		assertTrue(dialog instanceof MypageDialog);
		// The screen is the first child of the dialog's mypage_layout.
		return ((ViewGroup) dialog.findViewById(R.id.mypage_layout)).getChildAt(0);
	}

	@Test
	public void menuOpensEachScreenAndMembersOnlyAfterInit() {
		MadboxActivity activity = openSdk();
		GridView grid = mypage(activity);
		assertTrue(grid.isShown());
		String[] labels = {"프로필", "비밀번호", "쿠폰박스", "사용내역", "공지사항", "자주하는질문", "1:1문의", "기기변경", "이용약관",
				"MADBOX", "튜토리얼"};
		assertEquals(labels.length, grid.getAdapter().getCount());
		for (int i = 0; i < labels.length; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(labels[i], ((TextView) cell.findViewById(R.id.my_text)).getText().toString());
			// Each cell, built fresh from the adapter, must show its label and some icon.
			assertNotNull(((ImageView) cell.findViewById(R.id.my_image)).getDrawable());
		}

		// Profile, password and usage history ask init first: a non-member gets certification, a member the
		// screen; the other screens open at once. Each screen's close button dismisses its dialog.
		Class<?>[] screens = {ProfileView.class, PasswordView.class, CouponBoxView.class, PointView.class, MypageWeb.class,
				MypageWeb.class, QuestionView.class, DeviceView.class, MypageWeb.class, MypageWeb.class};
		// screens is indexed by grid position 0 to 9; 튜토리얼 at 10 opens no dialog and is checked at
		// the end. Round 0 runs as a non-member and round 1 as a member.
		for (int round = 0; round < 2; round++) {
			server.user().member = round == 1;
			for (int i = 0; i < screens.length; i++) {
				// Positions 0, 1 and 3 (프로필, 비밀번호 and 사용내역) ask init first, so they are the ones
				// that depend on member.
				boolean membersOnly = i == 0 || i == 1 || i == 3;
				if (round == 1 && !membersOnly) {
					continue;
				}
				// Reset so that shown() waits for this pick's dialog, not the previous one.
				ShadowDialog.reset();
				pick(grid, i);
				Dialog dialog = shown();
				if (round == 0 && membersOnly) {
					// A non-member gets the certification dialog instead of the screen; it is
					// dismissed and the next item is tried.
					assertTrue(dialog instanceof CertificationDialog);
					dialog.dismiss();
					continue;
				}
				View screen = content(dialog);
				assertEquals(screens[i], screen.getClass());
				// PasswordView's close button has its own id.
				screen.findViewById(i == 1 ? R.id.close_password_button : R.id.close_button).performClick();
				assertFalse(dialog.isShowing());
				// Lets requests the screen sent on opening come back before the next pick.
				settle();
			}
		}

		// An init that the server refuses (an unknown address): its error toasts and no screen opens.
		String address = ApiConfig.baseUrl;
		// A path the server does not know makes the init request fail.
		ApiConfig.baseUrl = address + "/missing";
		ShadowDialog.reset();
		pick(grid, 3);
		waitFor(() -> "에러 발생.".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing has shown since the reset, so no screen opened.
		assertNull(ShadowDialog.getLatestDialog());
		ApiConfig.baseUrl = address;

		// 튜토리얼 shows the tutorial again after back closed the first visit's.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNull(activity.tutorialView);
		pick(grid, 10);
		assertNotNull(activity.tutorialView);
		// The tutorial goes back into mainLayout.
		assertEquals(activity.mainLayout, activity.tutorialView.getParent());
	}

	/** A member's screen from the grid, once its dialog is up. */
	private View open(MadboxActivity activity, int position) {
		// Set before the pick, because the members-only items ask init when they are tapped.
		server.user().member = true;
		pick(mypage(activity), position);
		return content(shown());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The rows of the place picker: the names its adapter shows. */
	private static String place(ListView list, int position) {
		// Builds the row view fresh from the adapter and reads the name it shows.
		return text(list.getAdapter().getView(position, null, list), R.id.place_text);
	}

	@Test
	public void profileShowsTheServersValuesAndSavesMarriageAndRegion() {
		MadboxActivity activity = openSdk();
		MadboxServer.User user = server.user();
		user.name = "홍길동";
		user.phoneNo = "01012345678";
		user.gender = "m";
		user.marriage = "n";
		// All set before the screen opens, so its load answers with these values.
		user.location = "135";
		View profile = open(activity, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		waitFor(() -> "홍길동".equals(text(profile, R.id.name)));
		assertEquals("01012345678", text(profile, R.id.phone));
		// Gender "m" shows as "남자" and location "135" as "서울 강남구"; marriage "n" checks the single
		// button.
		assertEquals("남자", text(profile, R.id.gender));
		assertEquals("서울 강남구", text(profile, R.id.place));
		assertEquals(R.id.single_button, ((RadioGroup) profile.findViewById(R.id.marry)).getCheckedRadioButtonId());

		// 경기 opens its cities; closing the picker keeps the old region.
		profile.findViewById(R.id.place_button).performClick();
		Dialog picker = shown();
		ListView places = (ListView) picker.findViewById(R.id.place_list);
		assertEquals("경기", place(places, 6));
		// Picking a province, 경기 at position 6, refills the same list with its cities, starting
		// with 고양시, without closing the picker.
		pick(places, 6);
		assertEquals("고양시", place(places, 0));
		picker.findViewById(R.id.close_button).performClick();
		assertFalse(picker.isShowing());
		// Closing part-way through a pick leaves the region as it was.
		assertEquals("서울 강남구", text(profile, R.id.place));

		// 서울 opens its districts; 중구 is picked with its code.
		profile.findViewById(R.id.place_button).performClick();
		picker = shown();
		places = (ListView) picker.findViewById(R.id.place_list);
		pick(places, 0);
		assertEquals("중구", place(places, 0));
		// Picking a district closes the picker and writes its name to place and its code to
		// place's tag: 서울 then 중구 gives "서울 중구" with tag "100".
		pick(places, 0);
		assertFalse(picker.isShowing());
		assertEquals("서울 중구", text(profile, R.id.place));
		assertEquals("100", profile.findViewById(R.id.place).getTag());

		profile.findViewById(R.id.married_button).performClick();
		// Saving sends the marriage choice and the tagged region; the dialog closes once the
		// server answers.
		profile.findViewById(R.id.save_profile_button).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("y", user.marriage);
		assertEquals("100", user.location);

		// a load that fails ends the wait over the empty form
		ApiConfig.baseUrl = server.baseUrl() + "/missing";
		// Opens the profile dialog directly for position 0, without the menu's init check.
		UiUtils.showFullscreenDialog(activity, 0);
		View failed = content(shown());
		waitFor(() -> "에러 발생.".equals(ShadowToast.getTextOfLatestToast()));
		// The failed load still takes the progress layout away, leaving the empty form in view.
		assertEquals(View.GONE, failed.findViewById(R.id.progress_layout).getVisibility());
	}

	@Test
	public void storePasswordNeedsSixMatchingCharactersAndTheOldOne() {
		MadboxActivity activity = openSdk();
		View screen = open(activity, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// "저장" (search_button) saves; "비밀번호 찾기" (save_button) asks for a reset.
		Button save = (Button) screen.findViewById(R.id.search_button);
		assertEquals("저장", save.getText().toString());
		// Five matching characters, and six that differ, both fail the check on the device with
		// the same toast.
		String[][] refused = {{"abc12", "abc12"}, {"abc123", "abc124"}};
		for (String[] pair : refused) {
			type(screen, "", pair[0], pair[1]);
			save.performClick();
			assertEquals("비밀번호 확인해 주세요", ShadowToast.getTextOfLatestToast());
		}
		// Lets any request come back, so the null password below shows that nothing was saved.
		settle();
		assertNull(server.user().password);
		type(screen, "", "abc123", "abc123");
		save.performClick();
		waitFor(() -> !dialog.isShowing());
		// Six matching characters, with no old password set, are accepted and stored.
		assertEquals("abc123", server.user().password);
		assertEquals("구매 비밀번호가 설정되었습니다.", ShadowToast.getTextOfLatestToast());

		// Once one is set, a change needs it: the server refuses a wrong one and the screen stays.
		ShadowDialog.reset();
		View again = open(activity, 1);
		// With a password set, the server checks the old field: "zzzzzz" is refused and the stored
		// "abc123" stays.
		type(again, "zzzzzz", "qwerty", "qwerty");
		again.findViewById(R.id.search_button).performClick();
		waitFor(() -> "기존 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("abc123", server.user().password);

		// Forgot: the request goes out and the server's message shows.
		Button forgot = (Button) again.findViewById(R.id.save_button);
		assertEquals("비밀번호 찾기", forgot.getText().toString());
		forgot.performClick();
		// Waits for the server to clear the password, then for its message toast.
		waitFor(() -> server.user().password == null);
		waitFor(() -> "구매 비밀번호가 초기화되었습니다. 새로 설정해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Fills the old, new and confirm fields; an empty old string means no old password is given.
	 */
	private static void type(View screen, String old, String changed, String confirm) {
		((EditText) screen.findViewById(R.id.old_password_edit)).setText(old);
		((EditText) screen.findViewById(R.id.new_password_edit)).setText(changed);
		((EditText) screen.findViewById(R.id.confirm_password_edit)).setText(confirm);
	}
}
