/*
 * Supplies a ListView to PullToRefreshBase with the base's header as a non-selectable header row,
 * and allows a pull only while the list shows its top. The adapter and item-click listener go
 * straight to the inner ListView.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh list. Its first row is the pull header, so item positions are one higher
 * than adapter indexes.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		// Not selectable, so a tap on the header reaches no item-click handler.
		listView.addHeaderView(header, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		View first = refreshableView.getChildAt(0);
		// Ready when the first visible row is row 0 and not scrolled up; before layout there is no
		// child, and that counts as ready.
		return refreshableView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	public final void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}
}
