/*
 * Tests the store tab of MadboxActivity: the recommended goods list, the category grid and its
 * dialog, the goods detail, and the purchase flow with its confirmation, password and coupon
 * alerts. The fields activity and store are filled lazily. openStore() creates the activity only
 * if none exists and always resets store to the tab's content view. openDetail() opens the store
 * only while activity is still null, so a test may set up the activity first. Purchases are
 * followed alert by alert: alert() waits for the newest showing alert whose message contains the
 * given text, and press() clicks a button and settles. Server user fields set before buy() decide
 * which branch the purchase takes.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;
import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.util.ApiConfig;
import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.mypage.MypageDialog;
import com.welrotia.madbox.view.store.StoreCategoryDialog;
import com.welrotia.madbox.view.store.StoreDetailDialog;
import com.welrotia.madbox.view.store.StoreListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The recommended list, the categories, the goods detail and the purchase. */
public class StoreTest extends MadboxTestBase {

	/**
	 * Reused across calls within one test; null until openStore() or a test assigns it.
	 */
	private MadboxActivity activity;
	private View store;

	@Test
	public void recommendedListRefreshesAndOpensTheDetail() {
		PullToRefreshListView pull = (PullToRefreshListView) openStore().findViewById(R.id.ad_list);
		ListView list = (ListView) pull.getChildAt(0);
		// Header rows make the ListView's adapter a HeaderViewListAdapter, with the store adapter
		// wrapped inside it.
		StoreListAdapter adapter = (StoreListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> adapter.getCount() == 3);
		View row = adapter.getView(0, null, list);
		assertEquals("아메리카노", text(row, R.id.name_text));
		assertEquals("3,500원", text(row, R.id.dc_price_text));
		TextView price = (TextView) row.findViewById(R.id.price_text);
		assertEquals("4,100원", price.getText().toString());
		// The original price is struck through, while the discounted price is shown plainly.
		assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		waitFor(() -> ((ImageView) row.findViewById(R.id.adbox_image)).getDrawable() != null);
		assertEquals("생수 500ml", adapter.getItem(1).getName());
		// the row reused for goods with no discount price shows none, as a new row does
		adapter.getItem(1).setDiscount_price(null);
		assertEquals("", text(adapter.getView(1, row, list), R.id.dc_price_text));

		// The reload replaces the item list object, so comparing identity detects that the pull
		// has completed.
		Object before = adapter.getAllItem();
		pullDown(pull);
		waitFor(() -> adapter.getAllItem() != before);
		assertEquals(3, adapter.getCount());

		// Two clicks in a row: position 3 is the third goods after the header and opens its
		// detail, and the shown-dialog count of 1 confirms that the second click opened nothing
		// more.
		list.performItemClick(null, 3, 3);
		list.performItemClick(null, 1, 1);
		StoreDetailDialog detail = detail("영화 관람권");
		settle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("9,000원", text(detail, R.id.price_value_text));
	}

	@Test
	public void categoryOpensItsGoodsAndTheDetail() {
		openStore().findViewById(R.id.category_button).performClick();
		// The category button switches the tab to the grid.
		assertEquals(View.VISIBLE, store.findViewById(R.id.best_grid).getVisibility());
		AdapterView<?> grid = (AdapterView<?>) store.findViewById(R.id.best_grid);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("편의점", text(cell, R.id.category_title_text));
		assertEquals("생수 500ml", text(cell, R.id.name_text));

		// The category in cell 0 opens a StoreCategoryDialog, whose title arrives together with
		// its goods.
		grid.performItemClick(null, 0, 0);
		StoreCategoryDialog dialog = (StoreCategoryDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> "카페".equals(text(dialog, R.id.title_text)));
		PullToRefreshListView pull = (PullToRefreshListView) dialog.findViewById(R.id.ad_list);
		ListView list = (ListView) pull.getChildAt(0);
		StoreListAdapter adapter = (StoreListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("5,000원", text(adapter.getView(1, null, list), R.id.dc_price_text));
		Object before = adapter.getAllItem();
		pullDown(pull);
		waitFor(() -> adapter.getAllItem() != before);

		pause();
		// Position 2 is the category's second goods, after the header.
		list.performItemClick(null, 2, 2);
		detail("조각 케이크");
	}

	@Test
	public void memberBuysWithoutPasswordAndOpensTheCouponBox() {
		StoreDetailDialog detail = openDetail();
		// Membership and points are set on the server after the detail has loaded; the purchase
		// reads them from the server.
		server.user().member = true;
		server.user().currentPoint = 5000;
		assertEquals("3,500원", text(detail, R.id.price_value_text));
		assertEquals("사용처 : 매드카페", text(detail, R.id.sale_place_text));
		assertEquals("유효기간 : 30일", text(detail, R.id.expiry_date_text));
		assertEquals("매장에서 바코드를 보여 주세요.", text(detail, R.id.detail_explain_text));
		assertEquals("구매(3,500원)", text(detail, R.id.call_button));

		buy(detail);
		AlertDialog confirm = alert("상품을 구매하시겠습니까?");
		// Asking to buy refreshes the balance text from the server before the confirmation.
		assertEquals("5,000원", activity.rewardText.getText().toString());
		// On the purchase confirmation, the negative button proceeds.
		press(confirm, AlertDialog.BUTTON_NEGATIVE);
		// With no password set, the positive button on this prompt skips setting one and buys
		// directly.
		press(alert("스토어 비밀번호를 설정하면"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog coupon = alert("쿠폰이 지급되었습니다");
		MadboxServer.User user = server.user();
		// 5000 minus the 3500 price leaves 1500.
		assertEquals(1500, user.currentPoint);
		assertEquals("g1", user.coupons.get(0).get("goods_id"));
		assertFalse(detail.isShowing());
		assertEquals("구매가 완료되었습니다.", ShadowToast.getTextOfLatestToast());
		// The negative button on the coupon alert opens mypage on its coupon list.
		press(coupon, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MypageDialog);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list) != null);
	}

	@Test
	public void purchaseAsksMembershipAndOffersThePasswordScreen() {
		StoreDetailDialog detail = openDetail();
		buy(detail);
		// A non-member is sent to certification instead of the confirmation.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificationDialog);

		server.user().member = true;
		pause();
		buy(detail);
		press(alert("상품을 구매하시겠습니까?"), AlertDialog.BUTTON_NEGATIVE);
		press(alert("스토어 비밀번호를 설정하면"), AlertDialog.BUTTON_NEGATIVE);
		Dialog screen = ShadowDialog.getLatestDialog();
		assertTrue(screen instanceof MypageDialog);
		// Choosing to set a password opens mypage on the password form; the detail stays open and
		// nothing is bought.
		assertTrue(screen.findViewById(R.id.new_password_edit) != null);
		assertTrue(detail.isShowing());
		assertTrue(server.user().coupons.isEmpty());
	}

	@Test
	public void storePasswordIsCheckedAndFiveFailuresLockOut() {
		StoreDetailDialog detail = openDetail();
		MadboxServer.User user = server.user();
		user.member = true;
		user.currentPoint = 5000;
		user.password = "123456";
		buy(detail);
		press(alert("상품을 구매하시겠습니까?"), AlertDialog.BUTTON_NEGATIVE);
		AlertDialog input = alert("스토어 비밀번호를 입력하세요.");
		// Each wrong entry toasts, and toasts are reset so the next wait sees a fresh one; the
		// input alert stays the newest through four failures, and the fifth replaces it with the
		// lockout alert.
		for (int i = 1; i <= 5; i++) {
			enter(input, "000000");
			waitFor(() -> "비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
			assertEquals(i < 5, input == ShadowAlertDialog.getLatestAlertDialog());
		}
		press(alert("연속 5회 틀렸습니다"), AlertDialog.BUTTON_POSITIVE);
		assertFalse(input.isShowing());
		assertFalse(detail.isShowing());
		// After the lockout the points are untouched.
		assertEquals(5000, user.currentPoint);

		pause();
		detail = openDetail();
		buy(detail);
		press(alert("상품을 구매하시겠습니까?"), AlertDialog.BUTTON_NEGATIVE);
		input = alert("스토어 비밀번호를 입력하세요.");
		enter(input, "123456");
		alert("쿠폰이 지급되었습니다");
		assertFalse(input.isShowing());
		// With the correct password, 5000 minus 3500 leaves 1500.
		assertEquals(1500, user.currentPoint);
	}

	@Test
	public void notEnoughPointsShowsTheServersMessage() {
		StoreDetailDialog detail = openDetail();
		server.user().member = true;
		buy(detail);
		press(alert("상품을 구매하시겠습니까?"), AlertDialog.BUTTON_NEGATIVE);
		press(alert("스토어 비밀번호를 설정하면"), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "포인트가 부족합니다.".equals(ShadowToast.getTextOfLatestToast()));
		// The default user's 500 points are below the 3500 price, so the server refuses and
		// nothing changes.
		assertEquals(500, server.user().currentPoint);
		assertTrue(server.user().coupons.isEmpty());
	}

	@Test
	public void unknownGoodsToastsTheServersMessageAndCloses() {
		// Built directly with an id the server lacks; the dialog closes itself after toasting the
		// server's message.
		StoreDetailDialog detail = new StoreDetailDialog(openSdk(), "g9");
		detail.show();
		waitFor(() -> "없는 상품입니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isShowing());
	}

	@Test
	public void storeErrorsEndTheWaitWithAMessage() {
		activity = openSdk();
		String address = ApiConfig.baseUrl;
		ApiConfig.baseUrl = address + "/missing"; // the server answers 404
		openStore().findViewById(R.id.category_button).performClick();
		// The grid's progress overlay is a sibling found through the grid's parent; it hides once
		// the failed request ends.
		View progress = ((View) store.findViewById(R.id.best_grid).getParent()).findViewById(R.id.progress_layout);
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals("에러 발생.", ShadowToast.getTextOfLatestToast());
		View best = (View) store.findViewById(R.id.ad_list).getParent();
		// The recommended list's own progress overlay also hides after its request fails.
		waitFor(() -> best.findViewById(R.id.progress_layout).getVisibility() == View.GONE);

		// a category the server does not know (withdrawn since the grid loaded): its message, an empty list
		ApiConfig.baseUrl = address;
		StoreItem withdrawn = new StoreItem();
		withdrawn.setCategory_id("c9");
		withdrawn.setCategory_name("도서");
		StoreCategoryDialog dialog = new StoreCategoryDialog(activity, withdrawn);
		dialog.show();
		waitFor(() -> "없는 카테고리입니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		// The title comes from the item, so it shows even though the server refused the category.
		assertEquals("도서", text(dialog, R.id.title_text));
		assertEquals(View.GONE, dialog.findViewById(R.id.progress_layout).getVisibility());
	}

	/** MadboxActivity with its window focused (as Android does once it is shown), on the Store tab. */
	private View openStore() {
		if (activity == null) {
			activity = openSdk();
		}
		// Delivered through the view root so the activity receives its window focus change.
		activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
		ViewGroup indicator = activity.indicatorView;
		((ViewGroup) indicator.getChildAt(0)).getChildAt(1).performClick();
		store = ((ViewGroup) indicator.getChildAt(1)).getChildAt(1);
		assertEquals(View.VISIBLE, store.getVisibility());
		return store;
	}

	/** The detail of the first recommended goods (아메리카노), loaded. */
	private StoreDetailDialog openDetail() {
		if (activity == null) {
			openStore();
		}
		ListView list = (ListView) ((ViewGroup) store.findViewById(R.id.ad_list)).getChildAt(0);
		// A count above one means at least one goods besides the header row.
		waitFor(() -> list.getAdapter().getCount() > 1);
		list.performItemClick(null, 1, 1);
		return detail("아메리카노");
	}

	private static StoreDetailDialog detail(String name) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof StoreDetailDialog
				&& name.equals(text(ShadowDialog.getLatestDialog(), R.id.title_text)));
		return (StoreDetailDialog) ShadowDialog.getLatestDialog();
	}

	private static void buy(StoreDetailDialog detail) {
		// The bottom bar holding the buy button shows only once the detail has loaded.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
		detail.findViewById(R.id.call_button).performClick();
	}

	/** Waits for the alert whose message holds the text. */
	private static AlertDialog alert(String message) {
		waitFor(() -> {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message into a string, so contains never hits a null.
			return alert != null && alert.isShowing() && String.valueOf(shadowOf(alert).getMessage()).contains(message);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog alert, int button) {
		alert.getButton(button).performClick();
		settle();
	}

	private static void enter(AlertDialog input, String password) {
		((EditText) input.findViewById(R.id.pasword_edit)).setText(password);
		// The negative button submits the password; nothing is settled here, so the caller waits
		// for the result.
		input.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
	}

	private static String text(Object parent, int id) {
		// Accepts either a dialog or a view as the parent; anything else fails the cast.
		View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
