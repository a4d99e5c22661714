/*
 * Opens a full-screen StoreCategoryDialog for the tapped grid cell; that dialog starts loading its
 * category's products from inside its constructor.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.UiUtils;

// 스토어 카테고리 그리드 아이템 클릭 이벤트 처리기.
final class CategoryGridItemClickListener implements AdapterView.OnItemClickListener
{
    private final ArrayAdapter adapter;
    private StoreCategoryView view;

    CategoryGridItemClickListener(StoreCategoryView view, ArrayAdapter adapter)
    {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View clickedView, int position, long id)
    {
        // Taps go through only while UiUtils reports clicks enabled, and the gate is closed before
        // the dialog is built.
        if (UiUtils.isClickEnabled())
        {
            UiUtils.disableClickTemporarily();
            // 선택한 카테고리에 해당하는 상품을 표시하기 위해 선택한 카테고리를 받아온다.
            StoreItem storeItem = (StoreItem) this.adapter.getItem(position);

            StoreCategoryDialog detailDialog = new StoreCategoryDialog(this.view.getContext(), storeItem);
            // Both sizes are set to MATCH_PARENT and written back with setAttributes before show,
            // so the dialog fills the window.
            WindowManager.LayoutParams lp = detailDialog.getWindow().getAttributes();
            // 너비를 최대화 한다.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 윈도우 속성값을 적용한다.
            detailDialog.getWindow().setAttributes(lp);
            // 다이얼로그를 표시한다.
            detailDialog.show();
        }
    }
}
