/*
 * A titleless dialog that lists places for the user to choose from. The constructor inflates the
 * layout, wires the close button and fills the list with the index 0 set from loadPlaces.
 * loadPlaces builds one of three fixed name and code lists. A chosen place's name and code are
 * meant for the PlaceSelectListener held in listener.
 */
package com.welrotia.madbox.view.mypage;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;

import java.util.ArrayList;
import java.util.List;

public final class PlaceSelectDialog extends Dialog {

	String selectedName = "";

	RelativeLayout placeLayout;
	
	AQuery placeHelper;
	
	ArrayAdapter<Place> placeAdapter;
	/**
	 * Set through setListener or directly. It stays null until a caller assigns it.
	 */
	public PlaceSelectListener listener;

	/**
	 * Replaced by every loadPlaces call, so it always holds the most recently built list.
	 */
	private List<Place> places = null;
	
	public PlaceSelectDialog(final Context context) {
		super(context, R.style.dialog_style);
		// The title feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.place_view_madbox);

		final Button closeButton = (Button) this.findViewById(R.id.close_button);
		// The close button's listener is built around this dialog, so it can act on the dialog
		// itself.
		closeButton.setOnClickListener(new AddressDialogDismissListener(this));

		placeLayout = (RelativeLayout) findViewById(R.id.place_layout);

		// This local shadows the field, but both refer to the same list once loadPlaces returns.
		final List<Place> places = loadPlaces(0);
		placeHelper = new AQuery(placeLayout);
		// The adapter gets the index 0 list. A later loadPlaces call returns a new list and does
		// not change what this adapter shows.
		placeAdapter = new AddressItemAdapter(this, getContext(), R.layout.mypage_profile_list_item_view_madbox, places);
		// The list view is looked up inside placeLayout through placeHelper, so it must be a
		// descendant of that layout.
		placeHelper.id(R.id.place_list).adapter(placeAdapter).itemClicked(new AddressItemClickListener(this));
	}
		
	/**
	 * Returns a new list for index 0, 1 or 2, each in display order. Any other index returns an
	 * empty list. Codes are not unique within a list: two entries in case 1 share one.
	 */
	List<Place> loadPlaces(final int index) {
		places = new ArrayList<Place>();
		switch (index) {
		case 0:
			//시/도
			places.add(new Place(this, "서울", "100"));
			places.add(new Place(this, "강원도", "200"));
			places.add(new Place(this, "대전", "300"));
			places.add(new Place(this, "세종,충남", "310"));
			places.add(new Place(this, "충북", "360"));
			places.add(new Place(this, "인천", "400"));
			places.add(new Place(this, "경기", "410"));
			places.add(new Place(this, "광주", "500"));
			places.add(new Place(this, "전남", "510"));
			places.add(new Place(this, "전북", "560"));
			places.add(new Place(this, "부산", "600"));
			places.add(new Place(this, "경남", "620"));
			places.add(new Place(this, "울산", "680"));
			places.add(new Place(this, "제주", "690"));
			places.add(new Place(this, "대구", "700"));
			places.add(new Place(this, "경북", "720"));
			break;
		// For example, loadPlaces(1) returns 28 entries, starting with the pair with code "410".
		case 1:
			places.add(new Place(this, "고양시", "410"));
			places.add(new Place(this, "파주시", "413"));
			places.add(new Place(this, "김포시", "415"));
			places.add(new Place(this, "부천시", "420"));
			places.add(new Place(this, "광명시", "423"));
			places.add(new Place(this, "안산시", "425"));
			places.add(new Place(this, "과천시", "427"));
			places.add(new Place(this, "시흥시", "429"));
			places.add(new Place(this, "안양시", "430"));
			places.add(new Place(this, "군포시", "435"));
			places.add(new Place(this, "의왕시", "437"));
			places.add(new Place(this, "수원시", "440"));
			places.add(new Place(this, "화성시", "445"));
			places.add(new Place(this, "용인시", "446"));
			places.add(new Place(this, "오산시", "447"));
			places.add(new Place(this, "평택시", "450"));
			places.add(new Place(this, "안성시", "456"));
			places.add(new Place(this, "성남시", "461"));
			places.add(new Place(this, "광주시", "464"));
			places.add(new Place(this, "하남시", "465"));
			places.add(new Place(this, "이천시", "467"));
			places.add(new Place(this, "여주군", "469"));
			places.add(new Place(this, "구리시", "471"));
			places.add(new Place(this, "남양주시", "472"));
			places.add(new Place(this, "의정부", "480"));
			places.add(new Place(this, "양주시", "480"));
			places.add(new Place(this, "동두천시", "483"));
			places.add(new Place(this, "포천시", "485"));
			break;
		// Codes in this list do not follow the display order, so sorting by code would reorder the
		// list.
		case 2:
			places.add(new Place(this, "중구", "100"));
			places.add(new Place(this, "종로구", "110"));
			places.add(new Place(this, "서대문", "120"));
			places.add(new Place(this, "동대문", "130"));
			places.add(new Place(this, "용산구", "140"));
			places.add(new Place(this, "영등포", "150"));
			places.add(new Place(this, "마포구", "121"));
			places.add(new Place(this, "중랑구", "131"));
			places.add(new Place(this, "관악구", "151"));
			places.add(new Place(this, "은평구", "122"));
			places.add(new Place(this, "도봉구", "132"));
			places.add(new Place(this, "강북구", "142"));
			places.add(new Place(this, "구로구", "152"));
			places.add(new Place(this, "성동구", "133"));
			places.add(new Place(this, "광진구", "143"));
			places.add(new Place(this, "금천구", "153"));
			places.add(new Place(this, "강동구", "134"));
			places.add(new Place(this, "강남구", "135"));
			places.add(new Place(this, "성북구", "136"));
			places.add(new Place(this, "동작구", "156"));
			places.add(new Place(this, "서초구", "137"));
			places.add(new Place(this, "강서구", "157"));
			places.add(new Place(this, "송파구", "138"));
			places.add(new Place(this, "양천구", "158"));
			places.add(new Place(this, "노원구", "139"));
			break;
		}
		return places;
	}

	/**
	 * Replaces any earlier listener. Passing null clears it.
	 */
	public final void setListener(final PlaceSelectListener listener) {
		this.listener = listener;
	}
}
