/*
 * Receives the quest list response for a QuestView and updates that view's adapter, list and
 * progress layout through its package-visible fields. A success replaces the items only when the
 * product, its result set and its list are all present; otherwise the old items stay. Success and
 * failure both end the pull-to-refresh.
 */
package com.welrotia.madbox.view.quest;

import android.view.View;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.item.QuestResult;

import java.util.ArrayList;

final class QuestDataCallback implements ResultCallback<QuestProd> {

	private QuestView questView;

	QuestDataCallback(QuestView questView) {
		this.questView = questView;
	}

	@Override
	public final void onSuccess(QuestProd prod) {
		if (questView.progressLayout.getVisibility() == View.VISIBLE)
			questView.progressLayout.setVisibility(View.GONE);
		if (prod != null) {
			QuestResult qresult = prod.getResult_set();
			if (qresult != null) {
				ArrayList<QuestItem> list = qresult.getList();
				if (list != null) {
					questView.adapter.setItem(list);
				}
			}
		}
		// Runs even when nothing was replaced, so on every success the list redraws and the
		// refresh spinner stops.
		questView.adapter.notifyDataSetChanged();
		questView.listView.onRefreshComplete();
	}

	@Override
	public final void onFailure(String errMsg) {
		questView.listView.onRefreshComplete();
		questView.progressLayout.setVisibility(View.GONE);
	}
}
