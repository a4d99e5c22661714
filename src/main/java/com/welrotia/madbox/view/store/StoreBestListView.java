/*
 * Best-items tab of the store: a pull-to-refresh list of goods fed by a GeneralJson holder created
 * after inflation. On each window focus gain it shows the holder's cached product if that has a
 * non-empty list, and otherwise asks for the first page of the recommend section; a pull to
 * refresh asks again. Replies land in StoreDataCallback, which fills the package-visible adapter
 * and stops the refresh. Tapping a row opens a full-screen detail dialog for that goods id.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.item.StoreResult;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;
import com.welrotia.madbox.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreBestListView extends RelativeLayout implements AdapterView.OnItemClickListener {

	public StoreBestListView(Context context) {
		super(context);
	}

	public StoreBestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	StoreListAdapter adapter = null;

	PullToRefreshListView listView;
	RelativeLayout progressLayout;
	private GeneralJson<StoreProd> storeJson;

	private OnRefreshListener<ListView> refreshListener = new StoreRefreshListener(this);

	private ResultCallback<StoreProd> responseCallback = new StoreDataCallback(this);

	/**
	 * Always asks for page 1, so a refresh reloads only the first page.
	 */
	final void requestData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("section", "recommend");
		storeJson.requestData(responseCallback, "/ko/api/store/lists", params, StoreProd.class);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		storeJson = new GeneralJson<StoreProd>(this.getContext());
		listView = (PullToRefreshListView) findViewById(R.id.ad_list);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		adapter = new StoreListAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
		// item click
		if (UiUtils.isClickEnabled()) {
			UiUtils.disableClickTemporarily();
			// The adapter index is one below the list position, so position 1 opens item 0.
			String goodsId = adapter.getItem(position - 1).getGoods_id();
			StoreDetailDialog dialog = new StoreDetailDialog(getContext(), goodsId);
			// The window size is set to match the parent before show, so the dialog fills the
			// screen.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(params);
			dialog.show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			// storeJson is null until inflation finishes, and until then focus changes do nothing.
			if (storeJson != null) {
				StoreProd result = (StoreProd) storeJson.getProd();
				if (result != null) {
					StoreResult rs = result.getResult_set();
					if (rs != null) {

						ArrayList<StoreItem> list = rs.getList();
						if (list != null && list.size() > 0) {
							progressLayout.setVisibility(GONE);
							adapter.setItem(list);
							adapter.notifyDataSetChanged();
							return;
						}
					}
				}
				// Reached when no usable cached list exists.
				requestData();
			}
		}
	}
}
