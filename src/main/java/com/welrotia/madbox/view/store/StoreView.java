/*
 * Store container with two pages, the best list and the category grid. Both are inflated after
 * this view's own layout and added as children, with only the first visible. The two radio buttons
 * get tab click listeners that hold this view, and showPage switches which page is visible.
 * onFinishInflate must fill pages before showPage is called.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.welrotia.madbox.R;

import java.util.ArrayList;

public class StoreView extends LinearLayout {

	private RadioButton bestButton;
	private RadioButton categoryButton;

	public StoreView(Context context) {
		super(context);
	}

	public StoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	ArrayList<View> pages = new ArrayList<View>();

	/**
	 * Shows the best list (0) or the category page (1) and hides the other one.
	 */
	static void showPage(StoreView storeView, int page) {
		// Only 0 and 1 switch pages; any other value leaves both visibilities as they were.
		switch (page) {
			case 0:
				storeView.pages.get(0).setVisibility(View.VISIBLE);
				storeView.pages.get(1).setVisibility(View.GONE);
				break;
			case 1:
				storeView.pages.get(0).setVisibility(View.GONE);
				storeView.pages.get(1).setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
		storeView.invalidate();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Indexes 0 and 1 here are the page numbers that showPage expects.
		pages.add(0, LayoutInflater.from(this.getContext()).inflate(R.layout.store_best_list_view_madbox, null));
		pages.add(1, LayoutInflater.from(this.getContext()).inflate(R.layout.store_category_view_madbox, null));

		addView(pages.get(0));
		addView(pages.get(1));
		// The category page starts hidden, so the best list shows first.
		pages.get(1).setVisibility(View.GONE);
		bestButton = (RadioButton) findViewById(R.id.best_button);
		bestButton.setOnClickListener(new FirstTabClickListener(this));
		categoryButton = (RadioButton) findViewById(R.id.category_button);
		categoryButton.setOnClickListener(new SecondTabClickListener(this));
	}
}
