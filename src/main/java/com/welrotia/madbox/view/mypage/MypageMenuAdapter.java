/*
 * Renders the My Page menu grid. Each cell shows the icon resource and label of its
 * MypageMenuItem, and the owner's shared AQuery is rebound to each cell in turn.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.R;

import java.util.List;

final class MypageMenuAdapter extends ArrayAdapter<MypageMenuItem> {

	final MypagView view;

	MypageMenuAdapter(final MypagView owner, final Context context, final int textViewResourceId,
			final List<MypageMenuItem> objects) {
		super(context, textViewResourceId, objects);
		this.view = owner;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		
		if (convertView == null){
			// A cell is inflated only when no recycled one is given. The icon and label are reset
			// on every call, so reuse shows no stale values.
			convertView = view.viewHelper.inflate(convertView, R.layout.grid_mypage_item_madbox, parent);
		}
		
		final MypageMenuItem menuItem = getItem(position);
		
		// The return value is not needed. recycle retargets view.viewHelper itself, so the calls
		// below write into this cell.
		view.viewHelper.recycle(convertView);

		view.viewHelper.id(R.id.my_image).image(menuItem.iconId);
		view.viewHelper.id(R.id.my_text).text(menuItem.label);
		
		return convertView;
	}
}
