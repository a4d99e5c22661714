/*
 * Pull-to-refresh listener for the quest list that asks its QuestView to fetch the list again; the
 * reply comes back through QuestDataCallback, which ends the refresh.
 */
package com.welrotia.madbox.view.quest;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

/**
 * calls requestData method to update data
 */
final class QuestRefreshListener implements OnRefreshListener<ListView> {

	private QuestView questView;

	QuestRefreshListener(QuestView qView) {
		this.questView = qView;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		questView.requestData();
	}
}
