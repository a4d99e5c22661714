/*
 * Called once per qualifying release; the callee ends it with onRefreshComplete.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.view.View;

/**
 * Told when the user pulls the list down from its top.
 */
public interface OnRefreshListener<V extends View> {
	public void onRefresh(PullToRefreshBase<V> refreshView);
}
