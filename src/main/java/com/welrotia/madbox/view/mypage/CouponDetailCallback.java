/*
 * Handles the reply to a coupon update from the detail screen: it hides the owner's progress bar
 * and toasts the server's message.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;

final class CouponDetailCallback implements ResultCallback<Prod> {

	private CouponDetailBoxView view;

	CouponDetailCallback(final CouponDetailBoxView owner) {
		this.view = owner;
	}

	@Override
	public final void onSuccess(final Prod prod) {
		

		view.progressBar.setVisibility(View.GONE);

		// The message is shown without checking the result code, so success and refusal both
		// appear as a plain toast.
		Toast.makeText(view.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFailure(final String errorMsg) {
		view.progressBar.setVisibility(View.GONE);
	}
}
