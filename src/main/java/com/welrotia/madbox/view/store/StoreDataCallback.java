/*
 * Handles the best-list response for StoreBestListView, writing straight into that view's
 * package-visible adapter, list and progress fields.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreProd;

final class StoreDataCallback implements ResultCallback<StoreProd> {

	private StoreBestListView bestListView;

	StoreDataCallback(StoreBestListView bestListView) {
		this.bestListView = bestListView;
	}

	@Override
	public final void onSuccess(StoreProd prod) {
		bestListView.progressLayout.setVisibility(View.GONE);

		if (prod != null) {
			// Only result code "0000" replaces the items. Any other code, or a null product, keeps
			// the current list, yet the list still redraws and the refresh still ends.
			if ("0000".equals(prod.getResult_code())) {
				bestListView.adapter.setItem(prod.getResult_set().getList());
			}
		}

		bestListView.listView.onRefreshComplete();
		bestListView.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(String errMsg) {
		// On failure the refresh ends and the progress layout is closed; the list stays as it was.
		bestListView.progressLayout.setVisibility(View.GONE);
		bestListView.listView.onRefreshComplete();
	}
}
