/*
 * Robolectric tests of the Mypage coupon box, driven through MypageTest's grid helpers. Coupons
 * are placed straight into the server user's live list, so a change the server makes (marked used,
 * removed) can be asserted on the same maps. Each coupon's detail view is pushed as a new child of
 * the box's body layout, so the tests find it by child index. Confirmations go through the latest
 * AlertDialog, whose message is checked before a button is clicked.
 */
package com.welrotia.madbox;

import static com.welrotia.madbox.MypageTest.content;
import static com.welrotia.madbox.MypageTest.mypage;
import static com.welrotia.madbox.MypageTest.pick;
import static com.welrotia.madbox.MypageTest.shown;
import static com.welrotia.madbox.MypageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotia.madbox.util.ApiConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The coupon box, a coupon's detail, use and delete. */
public class CouponBoxTest extends MadboxTestBase {

	/**
	 * Builds a server coupon row: id, goods id, serial and used flag ("y" or "n"); name and
	 * description are not set here, so they come from the goods the server knows.
	 */
	private static Map<String, Object> coupon(String id, String goods, String serial, String used) {
		Map<String, Object> coupon = new HashMap<>();
		coupon.put("id", id);
		coupon.put("goods_id", goods);
		coupon.put("serial", serial);
		coupon.put("used", used);
		return coupon;
	}

	/** Answers the question shown last with the button of the given slot. */
	private static void answer(String question, int button) {
		// Checking the message first makes sure the click goes to the intended question and not to
		// an older alert.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
		alert.getButton(button).performClick();
	}

	@Test
	public void emptyBoxSendsTheUserToTheQuestTab() {
		MadboxActivity activity = openSdk();
		pick(mypage(activity), 2);
		Dialog dialog = shown();
		View box = content(dialog);
		// The empty layout becomes visible only after the server answers, so the test waits for
		// it.
		waitFor(() -> box.findViewById(R.id.emtyp_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, box.findViewById(R.id.coupon_list).getVisibility());
		box.findViewById(R.id.quest_move_button).performClick();
		assertFalse(dialog.isShowing());
		// The quest list is shown and the Mypage grid hidden, which means the tab actually
		// changed.
		assertTrue(activity.findViewById(R.id.ad_list).isShown());
		assertFalse(activity.findViewById(R.id.grid).isShown());
	}

	@Test
	public void couponDetailShowsTheBarcodeAndUseAndDeleteAskFirst() {
		MadboxActivity activity = openSdk();
		// The server's own list: coupons added here are what the box fetches, and the server's
		// edits show up in these maps.
		List<Map<String, Object>> coupons = server.user().coupons;
		coupons.add(coupon("7", "g1", "123456789012", "n"));
		coupons.add(coupon("8", "g3", "555566667777", "y"));
		pick(mypage(activity), 2);
		View box = content(shown());
		ListView list = (ListView) box.findViewById(R.id.coupon_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// getView is called directly so rows can be checked without the list laying them out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("아메리카노", text(row, R.id.name_text));
		assertEquals("매장에서 바코드를 보여 주세요.", text(row, R.id.explain_text));
		// The participate view stays hidden for an unused coupon and is shown for the used one at
		// position 1.
		assertEquals(View.GONE, row.findViewById(R.id.participate_view).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.participate_view).getVisibility());

		// A serial coupon: image, serial, description and its CODE_128 barcode.
		ViewGroup body = (ViewGroup) box.findViewById(R.id.body_layout);
		// Children present before the tap; the first detail opened is added at this index.
		int under = body.getChildCount();
		pick(list, 0);
		View detail = body.getChildAt(under);
		waitFor(() -> "123456789012".equals(text(detail, R.id.coupon_detail_number)));
		assertEquals("매장에서 바코드를 보여 주세요.", text(detail, R.id.coupon_detail_desc));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.slidingDrawerPopup).getVisibility());
		Bitmap barcode = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.barcode)).getDrawable()).getBitmap();
		// The barcode bitmap is made at 600 by 300 pixels.
		assertEquals(600, barcode.getWidth());
		assertEquals(300, barcode.getHeight());
		// The coupon image loads separately from the text fields, so it gets its own wait.
		waitFor(() -> ((ImageView) detail.findViewById(R.id.coupon_detail_image)).getDrawable() != null);

		// Use asks first; 취소 leaves it, 확인 has the server mark it used.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
		detail.findViewById(R.id.use_button).performClick();
		answer("쿠폰을 사용하시겠습니까?", AlertDialog.BUTTON_POSITIVE);
		// Letting pending work finish shows that this answer sent nothing that marks the coupon
		// used.
		settle();
		assertEquals("n", coupons.get(0).get("used"));
		detail.findViewById(R.id.use_button).performClick();
		answer("쿠폰을 사용하시겠습니까?", AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "쿠폰이 사용 처리되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
		// The other button's answer has the server set used to "y" on the same map.
		assertEquals("y", coupons.get(0).get("used"));

		// A used coupon without a serial: no use button, no barcode; delete asks and the server removes it.
		pick(list, 1);
		// The first detail is still in the body, so the second one sits one index later.
		View other = body.getChildAt(under + 1);
		waitFor(() -> "555566667777".equals(text(other, R.id.coupon_detail_number)));
		assertEquals(View.GONE, other.findViewById(R.id.slidingDrawerPopup).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.bottom_layout).getVisibility());
		other.findViewById(R.id.delete_coupon_button).performClick();
		answer("쿠폰을 삭제하시겠습니까?", AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> "쿠폰이 삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
		// Only coupon "7" is left, so the server removed the one that was open.
		assertEquals(1, coupons.size());
		assertEquals("7", coupons.get(0).get("id"));

		// A detail that fails to load ends its wait.
		ApiConfig.baseUrl = server.baseUrl() + "/missing";
		pick(list, 0);
		// The failed detail is the last child added, whatever is stacked before it.
		View failed = body.getChildAt(body.getChildCount() - 1);
		waitFor(() -> "에러 발생.".equals(ShadowToast.getTextOfLatestToast()));
		// The progress bar is hidden even on failure, so the wait does not spin forever.
		assertEquals(View.GONE, failed.findViewById(R.id.coupon_progressbar).getVisibility());
	}
}
