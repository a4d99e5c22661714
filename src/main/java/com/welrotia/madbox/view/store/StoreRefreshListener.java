/*
 * Pull-to-refresh listener for the best list that makes StoreBestListView request page one again;
 * StoreDataCallback later stops the refresh indicator on success or failure.
 */
package com.welrotia.madbox.view.store;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

/**
 * calls requestData method to update data
 */
final class StoreRefreshListener implements OnRefreshListener<ListView> {

	private StoreBestListView bestListView;

	StoreRefreshListener(StoreBestListView bestListView) {
		this.bestListView = bestListView;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		bestListView.requestData();
	}
}
