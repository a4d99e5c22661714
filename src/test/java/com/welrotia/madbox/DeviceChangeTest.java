/*
 * Robolectric tests of the Mypage grid's device-change page (slot 7). A member of another device
 * moves the membership here by certifying with the same phone number; the SMS and code helpers
 * come from CertificationTest. A non-member is sent to the certification dialog instead.
 */
package com.welrotia.madbox;

import static com.welrotia.madbox.CertificationTest.deliverSms;
import static com.welrotia.madbox.MypageTest.mypage;
import static com.welrotia.madbox.CertificationTest.request;
import static com.welrotia.madbox.CertificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.mypage.MypageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mypage menu's 기기변경. */
public class DeviceChangeTest extends MadboxTestBase {

	@Test
	public void memberMovesTheMembershipToThisDevice() {
		// A second server user stands for the earlier device; it starts as a member so the move
		// can be seen to clear it.
		MadboxServer.User old = server.user("old-device");
		old.member = true;
		AdapterView<?> grid = mypage(openSdk());
		pick(grid, 7);
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page instanceof MypageDialog);
		// The first step shows the description text before either button is chosen.
		assertTrue(page.findViewById(R.id.desc1_text).isShown());

		page.findViewById(R.id.member_button).performClick();
		assertTrue(page.findViewById(R.id.term_layout).isShown());
		((EditText) page.findViewById(R.id.phone_text)).setText(CertificationTest.PHONE);
		// The old user is given the exact field text, so the server matches the two numbers.
		old.phoneNo = text(page, R.id.phone_text);
		// request fills the fields and presses send with no terms ticked, which must be refused
		// without any SMS.
		request(page);
		assertEquals("약관에 동의해 주세요", ShadowToast.getTextOfLatestToast());
		assertNull(server.lastSms());

		// Each of the four boxes is ticked by hand; this page has no all-agree step.
		for (int id : new int[] {R.id.personal_check, R.id.identification_check, R.id.provider_check,
				R.id.service_check}) {
			((CheckBox) page.findViewById(id)).setChecked(true);
		}
		page.findViewById(R.id.certification_send).performClick();
		// Delivering the SMS fills the code field, which the OK click then sends.
		deliverSms(server);
		page.findViewById(R.id.certification_ok).performClick();
		waitFor(() -> !page.isShowing());
		// Membership ends up on this device and is taken from the old one.
		assertTrue(server.user().member);
		assertFalse(old.member);
	}

	@Test
	public void nonMemberGetsTheCertificationDialog() {
		AdapterView<?> grid = mypage(openSdk());
		pick(grid, 7);
		Dialog page = ShadowDialog.getLatestDialog();
		// The non-member button closes the page and opens the certification dialog in its place.
		page.findViewById(R.id.nomember_button).performClick();
		assertFalse(page.isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CertificationDialog && dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.member_button).isShown());
	}
}
