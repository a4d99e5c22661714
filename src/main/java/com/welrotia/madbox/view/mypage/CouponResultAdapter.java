/*
 * Binds each coupon in the list to a reused row view. It sets the image, name, description and
 * used marker, and tags the row with the coupon id for the click listener.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponResult;

import java.util.List;

final class CouponResultAdapter extends ArrayAdapter<CouponResult> {

	final CouponBoxView view;

	CouponResultAdapter(final CouponBoxView owner, final Context context, final int textViewResourceId,
			final List<CouponResult> objects) {
		super(context, textViewResourceId, objects);
		this.view = owner;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		
		if (convertView == null){
			// A row is inflated only when no recycled one is given. Every later step overwrites
			// all the fields it sets, so a reused row carries no stale data.
			convertView = view.viewHelper.inflate(convertView, R.layout.coupon_list_item_madbox, parent);
		}
		
		final CouponResult result = getItem(position);
		
		// recycle points the owner's shared AQuery at this row, so the id lookups below address
		// this row's children.
		final AQuery query = view.viewHelper.recycle(convertView);
		
		final String couponUrl = result.getImage();
		
		// When shouldDelay reports true, the image is cleared rather than loaded, so a recycled
		// row never shows the previous coupon's picture.
		if (query.shouldDelay(position, convertView, parent, couponUrl))
			query.id(R.id.coupon_image).clear();
		else
			query.id(R.id.coupon_image).image(couponUrl);

		query.id(R.id.name_text).text(result.getName());
		query.id(R.id.explain_text).text(result.getDescription());
		
		convertView.setTag(result.getId());
		// Both branches set the marker because rows are reused. Showing it only for "y" would
		// leave it on a recycled row.
		if ("y".equals(result.getUsed())) {
			query.id(R.id.participate_view).visible();
		}else {
			query.id(R.id.participate_view).gone();
		}
		
		return convertView;
	}
}
