/*
 * Robolectric tests of the member certification dialog from start to finish. They open the dialog
 * from the Mypage grid or through UiUtils, go through the terms, enter personal fields, ask the
 * server for a code and check what the server records. The static helpers text, request, code and
 * deliverSms are also imported by other tests. deliverSms plays the device's part: it turns the
 * server's last SMS into an SMS_RECEIVED broadcast, so the dialog's receiver sees it as a real
 * message.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.util.UiUtils;
import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.mypage.MypageDialog;
import com.welrotia.madbox.view.mypage.PlaceSelectDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The member certification dialog, from the Mypage tab's 프로필 as a non-member. */
public class CertificationTest extends MadboxTestBase {

	/**
	 * Other tests reuse this number; screens may show it with hyphens, so comparisons strip them
	 * first.
	 */
	static final String PHONE = "01012345678";

	@Test
	public void certifyFromTheProfileMenu() {
		MadboxActivity activity = openSdk();
		// The shadow telephony line number is what the dialog later fills into the phone field,
		// shown as the bare digits PHONE after hyphens are stripped.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("+821012345678");
		AdapterView<?> grid = MypageTest.mypage(activity);
		// Grid slot 0 opens the certification dialog while the user is not a member, and the
		// profile screen once they are (see the end of this test).
		pick(grid, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificationDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();

		dialog.findViewById(R.id.member_button).performClick();
		// Pressing next with no box checked must show the terms toast and keep the terms step on
		// screen.
		dialog.findViewById(R.id.next_button).performClick();
		assertEquals("약관에 동의해 주세요", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.findViewById(R.id.terms_check).isShown());
		// All-agree has to tick each of the six boxes that the loop checks.
		dialog.findViewById(R.id.all_agree_button).performClick();
		for (int id : new int[] {R.id.terms_check, R.id.privacy_check, R.id.personal_check,
				R.id.identification_check, R.id.provider_check, R.id.service_check}) {
			assertTrue(((CheckBox) dialog.findViewById(id)).isChecked());
		}
		dialog.findViewById(R.id.next_button).performClick();

		// The field is prefilled from the line number; hyphens are removed before comparing it
		// with PHONE.
		String phone = text(dialog, R.id.phone_text);
		assertEquals(PHONE, phone.replace("-", ""));
		// a second tap on send, before the code came, leaves one SMS receiver
		request(dialog);
		request(dialog);
		// settle lets both requests finish before the registered receivers are counted.
		settle();
		// Exactly one receiver must be registered for SMS_RECEIVED, so the second send must not
		// add another.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent("android.provider.Telephony.SMS_RECEIVED")).size());
		TextView time = dialog.findViewById(R.id.time_text);
		// Countdown text in the form mm:ss with minutes 02 or 03, which shows that the timer has
		// started after the request.
		waitFor(() -> time.getText().toString().matches("0[23]:[0-5][0-9]"));
		String code = deliverSms(server);
		// The dialog fills the code field from the received SMS by itself; the test never types
		// the code.
		assertEquals(code, text(dialog, R.id.certification_number));
		dialog.findViewById(R.id.certification_ok).performClick();
		// The place button is part of the profile step, so it exists only after the code is
		// accepted.
		waitFor(() -> dialog.findViewById(R.id.place_button) != null);
		// Both the cached init data and the server's user must record the new membership.
		assertEquals("active", ((InitProd) MadboxController.getInstance().getInitJson(activity).getProd())
				.getResult_set().getMember_fl());
		MadboxServer.User user = server.user();
		assertTrue(user.member);
		assertEquals(phone, user.phoneNo);

		dialog.findViewById(R.id.married_button).performClick();
		dialog.findViewById(R.id.place_button).performClick();
		Dialog places = ShadowDialog.getLatestDialog();
		assertTrue(places instanceof PlaceSelectDialog);
		ListView list = places.findViewById(R.id.place_list);
		// The list shows places one level at a time: the first tap picks the top level and the
		// second, again at position 0, picks within it.
		list.performItemClick(null, 0, 0); // 서울
		list.performItemClick(null, 0, 0); // 중구
		// The picker closes after the second level is chosen, and the two chosen names appear in
		// the field joined by a space.
		assertFalse(places.isShowing());
		assertEquals("서울 중구", text(dialog, R.id.place_text));
		dialog.findViewById(R.id.next_button).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("y", user.marriage);
		// The server holds the place code for the chosen place, not its name.
		assertEquals("100", user.location);

		// the member check now opens the profile screen
		pick(grid, 0);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MypageDialog);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.save_profile_button) != null);
	}

	/**
	 * Covers the non-member exit, the six terms pages, an empty request, a wrong code and a number
	 * already certified on another device.
	 */
	@Test
	public void termsPagesNonMemberAndRefusedCodes() {
		MadboxActivity activity = openSdk();
		// Opens the dialog directly, without going through the grid, with the same 0 and "y"
		// arguments the grid path uses but "n" in the third.
		UiUtils.showCertificationDialog(activity, 0, "n", "y");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.nomember_button).performClick();
		// The non-member button closes the dialog with no further step.
		assertFalse(dialog.isShowing());

		UiUtils.showCertificationDialog(activity, 0, "n", "y");
		Dialog second = ShadowDialog.getLatestDialog();
		second.findViewById(R.id.member_button).performClick();
		int[] texts = {R.id.terms_text, R.id.privacy_text, R.id.personal_text, R.id.identification_text,
				R.id.provider_text, R.id.service_text};
		String[] titles = {"서비스 이용약관", "개인정보 취급방침", "개인정보이용 동의", "고유식별정보처리 동의",
				"통신사 이용약관 동의", "서비스 이용약관 동의"};
		// The two arrays are parallel: each terms link opens a MypageDialog whose title is at the
		// same index, and it is dismissed before the next link.
		for (int i = 0; i < texts.length; i++) {
			second.findViewById(texts[i]).performClick();
			Dialog page = ShadowDialog.getLatestDialog();
			assertTrue(page instanceof MypageDialog);
			assertEquals(titles[i], text(page, R.id.title_text));
			page.dismiss();
		}
		second.findViewById(R.id.all_agree_button).performClick();
		second.findViewById(R.id.next_button).performClick();

		// an empty field sends nothing
		second.findViewById(R.id.certification_send).performClick();
		assertEquals("휴대폰 본인 인증을 위하여 정확한 정보를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
		// An empty phone field must stop the request before any SMS reaches the server.
		assertTrue(server.lastSms() == null);

		// a wrong code: the server's message, the countdown stops
		((EditText) second.findViewById(R.id.phone_text)).setText(PHONE);
		request(second);
		waitFor(() -> server.lastSms() != null);
		((EditText) second.findViewById(R.id.certification_number)).setText("000000".equals(code(server)) ? "111111" : "000000");
		second.findViewById(R.id.certification_ok).performClick();
		waitFor(() -> "인증번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
		// The time text is emptied, which shows that the countdown stopped on the failed check.
		assertEquals("", text(second, R.id.time_text));
		assertFalse(server.user().member);

		// a number another user certified: 0201, the error dialog's OK ends the flow
		MadboxServer.User other = server.user("another-device");
		other.member = true;
		// The other device's user gets exactly the text of this phone field, so the server sees
		// the same number twice.
		other.phoneNo = text(second, R.id.phone_text);
		((EditText) second.findViewById(R.id.certification_number)).setText(code(server));
		second.findViewById(R.id.certification_ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("다른 기기에서 이미 인증된 번호입니다.", shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dismiss work posted by the OK button before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(second.isShowing());
		assertFalse(server.user().member);
		assertTrue(other.member);
	}

	/**
	 * Reads a TextView's current text; the id must belong to a TextView or the cast fails.
	 */
	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Fills the personal fields and asks for the code. */
	static void request(Dialog dialog) {
		((EditText) dialog.findViewById(R.id.name_text)).setText("홍길동");
		((EditText) dialog.findViewById(R.id.birthday_text)).setText("19900101");
		dialog.findViewById(R.id.man_radiobutton).performClick();
		((EditText) dialog.findViewById(R.id.email_text)).setText("hong@example.com");
		// Every field is filled before send, so only the phone number decides whether a request
		// goes out.
		dialog.findViewById(R.id.certification_send).performClick();
	}

	/**
	 * Keeps only the digits of the last SMS: a message like "code: 123 456" gives "123456". When
	 * no SMS has been sent the result is "", and any other digits in the message would be joined
	 * to the code.
	 */
	static String code(MadboxServer server) {
		String sms = server.lastSms();
		return sms == null ? "" : sms.replaceAll("\\D", "");
	}

	/** The device's part: the server's SMS as the SMS_RECEIVED broadcast (a UCS2 deliver PDU); its code. */
	static String deliverSms(MadboxServer server) {
		// Blocks until the server has sent an SMS, so callers can use it right after a send click.
		waitFor(() -> server.lastSms() != null);
		// UTF-16BE is the byte form of the UCS2 body that the PDU header announces.
		byte[] body = server.lastSms().getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// A fixed header whose last byte is the body's length in bytes; write(int) keeps only the
		// low 8 bits, so the message must stay within 255 bytes, about 127 characters.
		for (int b : new int[] {0, 4, 4, 0x81, 0x21, 0x43, 0, 8, 0x11, 0x10, 0x10, 0, 0, 0, 0, body.length}) {
			pdu.write(b);
		}
		pdu.write(body, 0, body.length);
		// The receiver reads the raw PDU from the "pdus" extra, an array with one byte array per
		// message part.
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu.toByteArray()});
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		// Idling the looper delivers the broadcast synchronously, so the code field is filled when
		// this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return code(server);
	}
}
