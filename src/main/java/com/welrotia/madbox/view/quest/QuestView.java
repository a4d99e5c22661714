/*
 * Screen holding the pull-to-refresh quest list. After inflation it wires the adapter, refresh
 * listener and click handler. On each window focus gain it takes the preloaded JSON holder from
 * MadboxController and either shows its cached list or requests the list from the server. Replies
 * go to QuestDataCallback, which reaches back into the package-visible adapter, list and progress
 * fields, and tapping a quest opens the module activity only when its participation state is
 * "false".
 */
package com.welrotia.madbox.view.quest;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.QuestItem;
import com.welrotia.madbox.item.QuestProd;
import com.welrotia.madbox.item.QuestResult;
import com.welrotia.madbox.json.PreLoadJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class QuestView extends RelativeLayout implements AdapterView.OnItemClickListener {
	QuestListAdapter adapter = null;
	private MadboxController dataManager;
	PullToRefreshListView listView;
	RelativeLayout progressLayout;

	public QuestView(Context context) {
		super(context);
	}

	public QuestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Assigned only on focus gain, so requestData and refresh depend on a focus gain having
	 * happened first.
	 */
	private PreLoadJson<QuestProd> preLoadJson;

	private OnRefreshListener<ListView> refreshListener = new QuestRefreshListener(this);

	private ResultCallback<QuestProd> responseCallback = new QuestDataCallback(this);

	final void requestData() {
		preLoadJson.requestData(responseCallback, "/ko/api/ad/lists", QuestProd.class);
	}

	public final void refresh() {
		requestData();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		dataManager = MadboxController.getInstance();
		listView = (PullToRefreshListView) findViewById(R.id.ad_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		adapter = new QuestListAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
		// List positions run one ahead of adapter indexes here, so tapped position 1 reads item 0.
		QuestItem item = adapter.getItem(position - 1);
		if ("false".equals(item.getParticipation_state())) {
			Intent intent = new Intent(getContext(), MadboxModuleActivity.class);
			intent.putExtra("ad_id", adapter.getItem(position - 1).getAd_id());
			// The raw list position is passed on, not the adapter index.
			intent.putExtra("position", position);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getContext().startActivity(intent);
		} else {
			// Any other participation state, null included, only shows a toast.
			Toast.makeText(this.getContext(), "선물을 받은 미션 입니다", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			preLoadJson = dataManager.getQuestJson(getContext());
			if (preLoadJson != null) {
				QuestProd result = (QuestProd) preLoadJson.getProd();
				if (result != null) {
					QuestResult rs = result.getResult_set();
					if (rs != null) {
						// A cached list is used only when the holder does not report that it is
						// due for an update by time; otherwise control falls through to a fresh
						// request.
						if (!preLoadJson.isUpdateByTime()) {
							ArrayList<QuestItem> list = rs.getList();
							if (list != null && list.size() > 0) {
								progressLayout.setVisibility(GONE);
								adapter.setItem(list);
								adapter.notifyDataSetChanged();
								return;
							} else {
								// An empty or missing cached list also triggers a request.
								requestData();
								return;
							}
						}
					}
				}
				// Reached when the product or the result set is missing, or when the cache is due
				// for an update; a null holder requests nothing.
				requestData();
			}
		}
	}
}
