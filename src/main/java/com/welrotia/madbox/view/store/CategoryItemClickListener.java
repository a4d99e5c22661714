/*
 * Opens a full-screen StoreDetailDialog for the product row tapped in a category dialog, passing
 * only its goods id; the detail dialog loads everything else itself.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.UiUtils;

// 스토어 다이얼로그 아이템 클릭 리스너.
final class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
    private StoreCategoryDialog dialog;

    CategoryItemClickListener(StoreCategoryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Uses the same UiUtils click gate as the grid: taps are dropped while it is closed, and
        // it is closed before the dialog is made.
        if (UiUtils.isClickEnabled())
        {
            // After the gate closes, the item is read at the click position minus one, so a tap
            // reported at position 3 opens adapter item 2.
            UiUtils.disableClickTemporarily();
            // 클릭한 항목 정보를 받아온다.
            StoreItem storeItem = dialog.adapter.getItem(position - 1);
            // 선택한 상품에 대한 다이얼로그를 생성한다.
            StoreDetailDialog detailDialog = new StoreDetailDialog(dialog.getContext(), storeItem.getGoods_id());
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
