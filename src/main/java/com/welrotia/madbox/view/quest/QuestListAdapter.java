/*
 * Adapter behind the quest list. It holds a list reference set from outside, reports its size, and
 * binds each row by inflating or reusing a QuestListItemView and handing it the item along with
 * one shared AQuery. setItem only stores the reference, so callers call notifyDataSetChanged
 * afterwards, as QuestView and QuestDataCallback do.
 */
package com.welrotia.madbox.view.quest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.QuestItem;

import java.util.ArrayList;

public class QuestListAdapter extends BaseAdapter {

	private Context mContext = null;

	private ArrayList<QuestItem> mItem;
	
	AQuery mAq;

	public QuestListAdapter(Context context) {
		super();
		mContext = context;
		mAq = new AQuery(mContext);
	}
	
	public ArrayList<QuestItem> getAllItem() {
		return mItem;
	}

	@Override
	public int getCount() {
		
		// A null list counts as empty, so the list shows no rows before the first data arrives.
		return mItem != null ? mItem.size() : 0;
	}

	@Override
	public QuestItem getItem(int position) {
		return mItem != null ? mItem.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final QuestItem item = mItem.get(position);
		QuestListItemView itemView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = (QuestListItemView) inflater.inflate(R.layout.quest_list_item_view_madbox, null);
		}
		else {
			itemView = (QuestListItemView) convertView;
		}
		// Rows are reused, so setData must rewrite every field it sets for any item.
		itemView.setData(mAq,item, position, itemView, parent);
		return itemView;

	}

	public void setItem(ArrayList<QuestItem> item) {
		mItem = item;
	}

}
