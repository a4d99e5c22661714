/*
 * Adapter for the store best list. It keeps the list reference given to setItem and binds each row
 * by inflating or reusing a StoreListItemView and passing it the item and a shared AQuery. Callers
 * notify the adapter themselves after setItem, as StoreDataCallback and StoreBestListView do.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;

import java.util.ArrayList;

public class StoreListAdapter extends BaseAdapter {

	private Context mContext = null;

	private ArrayList<StoreItem> mItem;
	
	AQuery mAq;

	public StoreListAdapter(Context context) {
		super();
		mAq = new AQuery(context);
		mContext = context;
	}
	public ArrayList<StoreItem> getAllItem() {
		return mItem;
	}

	@Override
	public int getCount() {
		
		// A null list reports zero rows, so no row is requested before items exist.
		return mItem != null ? mItem.size() : 0;
	}

	@Override
	public StoreItem getItem(int position) {
		return  mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions and have no link to the goods id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final StoreItem item = mItem.get(position);
		StoreListItemView itemView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = (StoreListItemView) inflater.inflate(R.layout.store_list_item_view_madbox, null);
		}
		else {
			itemView = (StoreListItemView) convertView;
		}
		itemView.setData(item, mAq, position, itemView, parent);
		return itemView;

	}

	public void setItem(ArrayList<StoreItem> item) {
		mItem = item;
	}

}
