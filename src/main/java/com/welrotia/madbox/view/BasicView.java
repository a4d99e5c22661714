/*
 * setupLayout must run once before the other methods. It builds tabs and pages in the same list
 * order, so tab i and page i share index i, which setMovePage and onClick rely on. refresh walks
 * the pages and forwards to any QuestView among them.
 */
package com.welrotia.madbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrotia.madbox.item.BasicItem;
import com.welrotia.madbox.view.quest.QuestView;

import java.util.ArrayList;

/**
 * MadboxActivity's tab control: a row of tabs above one page per item. Only the selected page is
 * visible.
 */
public class BasicView extends LinearLayout implements View.OnClickListener {

	/**
	 * Held, not copied; changing the list after setup breaks its index match with the tabs and
	 * pages.
	 */
	private ArrayList<BasicItem> items;
	private LinearLayout tabLayout;
	private FrameLayout pageLayout;

	public BasicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Builds a tab and a page for each item in list order, and shows page 0.
	 */
	public final void setupLayout(ArrayList<BasicItem> items) {
		this.items = items;
		tabLayout = new LinearLayout(getContext());
		pageLayout = new FrameLayout(getContext());
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (BasicItem item : items) {
			// Passing pageLayout as parent with attachToRoot false gives the inflated root its
			// layout params; addView then attaches it.
			pageLayout.addView(inflater.inflate(item.getBodyId(), pageLayout, false));
			TextView tab = new TextView(getContext());
			tab.setText(item.getTapName());
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly: with four items each tab gets a
			// quarter.
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the pages all the height left under the tabs.
		addView(pageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		setMovePage(0);
	}

	/**
	 * Shows page index and marks its tab with the select image; the other tabs get their normal
	 * image.
	 */
	public final void setMovePage(int index) {
		for (int i = 0; i < items.size(); i++) {
			BasicItem item = items.get(i);
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == index);
			tab.setCompoundDrawablesWithIntrinsicBounds(0,
					i == index ? item.getTapSelectIamgeId() : item.getTapNormalIamgeId(), 0, 0);
			pageLayout.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
		}
	}

	/**
	 * Asks the quest page for its list again.
	 */
	public final void refresh() {
		for (int i = 0; i < pageLayout.getChildCount(); i++) {
			View page = pageLayout.getChildAt(i);
			if (page instanceof QuestView)
				((QuestView) page).refresh();
		}
	}

	@Override
	public void onClick(View tab) {
		// indexOfChild returns -1 for a view not in the row; setMovePage then selects no tab and
		// hides every page.
		setMovePage(tabLayout.indexOfChild(tab));
	}
}
