/*
 * Handles the reply to a coupon list request for CouponBoxView. The progress bar is hidden on
 * every outcome. Only a successful reply moves the view to its list or to its empty state.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CouponProd;
import com.welrotia.madbox.item.CouponResult;

import java.util.ArrayList;

final class CouponBoxCallback implements ResultCallback<CouponProd> {

	private CouponBoxView view;

	CouponBoxCallback(final CouponBoxView owner) {
		this.view = owner;
	}
	
	@Override
	public final void onSuccess(final CouponProd result) {

		view.progressBar.setVisibility(View.GONE);
		// A null result, or any code other than "0000", changes nothing on screen apart from the
		// spinner.
		if (result != null && "0000".equals(result.getResult_code())) {
			final ArrayList<CouponResult> couponResults = result.getResult_set();
			if (couponResults != null && couponResults.size() > 0) {
				CouponBoxView.showCouponList(view, couponResults);
			}else {
				CouponBoxView.showEmptyView(view);
			}
		}
	}

	@Override
	public final void onFailure(final String errorMsg) {
		// A failure shows no message. The user only sees the spinner stop.
		view.progressBar.setVisibility(View.GONE);
	}
}
