/*
 * Turns a pull-to-refresh gesture in a category dialog into a new request for page 1 of that
 * category; CategoryDialogListener ends the refresh animation when the reply arrives.
 */
package com.welrotia.madbox.view.store;

import android.widget.ListView;

import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshBase;

// 스토어 카테고리 다이얼로그 리프레시 리스너.
final class CategoryRefreshListener implements OnRefreshListener<ListView>
{
    private StoreCategoryDialog dialog;

    CategoryRefreshListener(StoreCategoryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 새로운 데이터를 요청한다.
        dialog.loadCategories();
    }
}
