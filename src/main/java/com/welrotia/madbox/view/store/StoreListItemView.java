/*
 * Row view for one store item, showing its name, discounted price, struck-through sale price and
 * image. The text views are looked up once after inflation. setData runs on every bind, reused
 * rows included, and rewrites each of them so no value from a previous item remains.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.UiUtils;

public class StoreListItemView extends LinearLayout {
	public StoreListItemView(Context context) {
		super(context);
	}

	public StoreListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TextView nameText;
	private TextView discountPriceText;
	private TextView priceText;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.name_text);
		discountPriceText = (TextView) findViewById(R.id.dc_price_text);
		priceText = (TextView) findViewById(R.id.price_text);
	}

	public void setData(StoreItem item, AQuery aq, int position, View convertView, ViewGroup parent) {
		if (nameText != null) {
			nameText.setText(item.getName());
		}
		if (discountPriceText != null) {
			String discountPrice = item.getDiscount_price();
			// A null or empty discount price leaves the discount line blank instead of showing
			// only the suffix.
			if (discountPrice != null && discountPrice.length() > 0)
				discountPriceText.setText(UiUtils.formatNumber(discountPrice) + "원");
			else
				discountPriceText.setText("");
		}
		if (priceText != null) {
			priceText.setText(UiUtils.formatNumber(item.getSale_price()) + "원");
			// The strike-through flag is added on every bind, on top of the paint flags taken from
			// the discount text view.
			priceText.setPaintFlags(discountPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		String imagePath = item.getImage();
		// With no image path, the image view is cleared.
		if (imagePath != null) {
			AQuery itemQuery = aq.recycle(convertView);

			// During a fast scroll the image is cleared instead of loaded, so the reused row shows
			// no stale picture.
			if (aq.shouldDelay(position, convertView, parent, imagePath))
				itemQuery.id(R.id.adbox_image).clear();
			else
				itemQuery.id(R.id.adbox_image).image(imagePath);
		} else {
			aq.recycle(convertView).id(R.id.adbox_image).clear();
		}
	}
}
