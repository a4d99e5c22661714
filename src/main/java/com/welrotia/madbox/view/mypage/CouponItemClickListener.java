/*
 * Opens a coupon's detail screen when a list row is tapped, by stacking a new CouponDetailBoxView
 * into the owner's body layout.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.AdapterView;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {

	private CouponBoxView view;

	CouponItemClickListener(final CouponBoxView owner) {
		this.view = owner;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View row, final int position, final long id) {
		
		// The tag is the coupon id that CouponResultAdapter.getView stores. A row with no tag
		// would throw here.
		final String couponId = row.getTag().toString();
		
		//상세 화면
		final CouponDetailBoxView detailView = new CouponDetailBoxView(this.view.getContext(), couponId);
		// Each tap adds another detail view. Nothing here removes earlier ones.
		this.view.bodyLayout.addView(detailView);
	}
}
