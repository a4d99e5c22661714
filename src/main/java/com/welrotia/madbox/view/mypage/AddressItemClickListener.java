/*
 * Handles taps in the place list as a two-level pick. Tapping "서울" or "경기" swaps the list for that
 * region's sub-places and stores the region plus a space as the name prefix. Any other tap appends
 * its name to that prefix and reports the full name and the place code to the dialog's listener.
 */
package com.welrotia.madbox.view.mypage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
	private PlaceSelectDialog dialog;
	
	AddressItemClickListener(PlaceSelectDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * The lint suppression covers ArrayAdapter.addAll(Collection), which needs API level 11 or
	 * higher.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
		Place place = this.dialog.placeAdapter.getItem(position);
		String selectedPlace = place.name;
		
		// 서울, 경기는 하위 지역 목록으로 교체
		if ("서울".equals(selectedPlace)) {
			// The list is cleared, refilled and then notified, so the rows swap in one redraw; for
			// example, tapping "서울" then "X" reports "서울 X".
			dialog.placeAdapter.clear();
			dialog.placeAdapter.addAll(dialog.loadPlaces(2));
			dialog.placeAdapter.notifyDataSetChanged();
			
			dialog.selectedName = "서울 ";
		} else if ("경기".equals(selectedPlace)) {
			dialog.placeAdapter.clear();
			dialog.placeAdapter.addAll(dialog.loadPlaces(1));
			dialog.placeAdapter.notifyDataSetChanged();
			
			dialog.selectedName = "경기 ";
		} else {
			dialog.selectedName += selectedPlace;
			// The adapter left the shared helper pointing at the last drawn row, so it is reset to
			// the dialog layout before the selection is reported.
			dialog.placeHelper.recycle(dialog.placeLayout);
			
			if (dialog.listener != null) {
				dialog.listener.onPlaceSelected(dialog.selectedName, place.code);
			}
		}
	}
}
