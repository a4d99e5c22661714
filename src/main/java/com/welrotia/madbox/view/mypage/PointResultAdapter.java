/*
 * Draws one row of point history. Each row is bound through the owning view's shared helper, which
 * is re-pointed at the row first. The usage sign picks the icon, label, label background and
 * amount color. The item type decides whether the amount appears as text or as an image.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.PointResult;

import java.util.List;

final class PointResultAdapter extends ArrayAdapter<PointResult> {
	final PointView view;
	
	PointResultAdapter(PointView view, Context context, int resourceId, List<PointResult> objects) {
		super(context, resourceId, objects);
		this.view = view;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when no recycled row is given; reused rows keep their old state, so every
		// field below is set in each branch.
		if (convertView == null) {
			convertView = this.view.viewHelper.inflate(convertView, R.layout.mypage_point_list_item_view_madbox, parent);
		}
		
		// 아이템 데이터를 입력
		PointResult item = getItem(position);
		
		// This initial value is always replaced by one of the two branches below.
		int colorId = R.color.price_color;
		
		this.view.viewHelper.recycle(convertView);
		this.view.viewHelper.id(R.id.date_text).text(item.getDate());
		this.view.viewHelper.id(R.id.reward_title_text).text(item.getTitle());
		
		String usageSign = item.getUsage_sign();
		// Only an exact "+" counts as earned; any other sign, including null, is drawn as a
		// purchase with the minus icon.
		if ("+".equals(usageSign)) {
			this.view.viewHelper.id(R.id.point_type_image).image(R.drawable.mypage_save_plus_madbox);	
			
			this.view.viewHelper.id(R.id.type_text).background(R.drawable.mypage_bg_2_madbox).text("미션참여").textColor(getContext().getResources().getColor(R.color.price_color));
					
			colorId = R.color.price_color;
			
		} else {				
			this.view.viewHelper.id(R.id.point_type_image).image(R.drawable.mypage_save_minus_madbox);	
			
			this.view.viewHelper.id(R.id.type_text).background(R.drawable.mypage_bg_1_madbox).text("상품 구입").textColor(getContext().getResources().getColor(R.color.mypage_on_color));
			
			colorId = R.color.mypage_on_color;
		}
			
		String itemType = item.getItem_type();
		// Only the "point" type shows an amount; for example, a value of 500 under a "+" sign
		// shows "500원" in the price color, and the image is hidden.
		if ("point".equals(itemType)) {
			this.view.viewHelper.id(R.id.reward_text).text(item.getValue() + "원").textColor(getContext().getResources().getColor(colorId)).visible();
			
			this.view.viewHelper.id(R.id.reward_image).gone();
		} else {
			// Both views have their visibility set on each path, because a recycled row may still
			// show the other one.
			this.view.viewHelper.id(R.id.reward_text).gone();
			
			this.view.viewHelper.id(R.id.reward_image).visible();
		}
		
		return convertView;
	}
}
