/*
 * Backs the place selection dialog's list, drawing each Place as one row that shows its name. The
 * dialog owns a single view helper, and this adapter shares it with the item click listener. Each
 * row is bound by pointing that helper at the row first and then setting the row's text.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.R;

import java.util.List;

final class AddressItemAdapter extends ArrayAdapter<Place> {
	final PlaceSelectDialog dialog;
	
	AddressItemAdapter(PlaceSelectDialog dialog, Context context, int resourceId, List<Place> places) {
		super(context, resourceId, places);
		this.dialog = dialog;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when the list has no recycled row to hand back; otherwise the existing row
		// is reused as-is.
		if (convertView == null) {
			convertView = dialog.placeHelper.inflate(convertView, R.layout.mypage_profile_list_item_view_madbox, parent);
		}
		
		// 아이템 데이터를 입력
		Place place = getItem(position);
		
		// The helper is shared, so it must be re-pointed at this row before id() lookups, or the
		// text would land in whatever view it last targeted.
		dialog.placeHelper.recycle(convertView);
		dialog.placeHelper.id(R.id.place_text).text(place.name);
		
		return convertView;
	}
}
