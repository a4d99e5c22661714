/*
 * Category tab of the store, which shows goods in a grid. After inflation it creates a GeneralJson
 * holder. On each focus gain it shows the holder's cached list through showItems when that list is
 * non-empty; otherwise it requests the first page of the category section with
 * CategoryViewListener as the callback. showItems builds a fresh CategoryGridAdapter and click
 * listener and binds them to the grid through AQuery.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.item.StoreResult;
import com.welrotia.madbox.json.GeneralJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreCategoryView extends RelativeLayout {

	public StoreCategoryView(Context context) {
		super(context);
	}

	public StoreCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	AQuery viewQuery;
	RelativeLayout progressLayout;
	private GeneralJson<StoreProd> storeJson;

	private ResultCallback<StoreProd> responseCallback = new CategoryViewListener(this);

	private void requestData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		params.put("section", "category");
		storeJson.requestData(responseCallback, "/ko/api/store/lists", params, StoreProd.class);
	}

	/**
	 * Each call makes a new AQuery, adapter and click listener, replacing the ones set before.
	 */
	final void showItems(List<StoreItem> list) {
		viewQuery = new AQuery(this);
		CategoryGridAdapter adapter = new CategoryGridAdapter(this, getContext(), R.layout.grid_store_item_madbox, list);
		viewQuery.id(R.id.best_grid).adapter(adapter).itemClicked(new CategoryGridItemClickListener(this, adapter));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		storeJson = new GeneralJson<StoreProd>(this.getContext());
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			if (storeJson != null) {
				StoreProd result = (StoreProd) storeJson.getProd();
				if (result != null) {
					StoreResult rs = result.getResult_set();
					if (rs != null) {

						ArrayList<StoreItem> list = rs.getList();
						// An empty or missing list falls through to a network request.
						if (list != null && list.size() > 0) {
							progressLayout.setVisibility(GONE);
							showItems(rs.getList());
							return;
						}
					}
				}
				requestData();
			}
		}
	}
}
