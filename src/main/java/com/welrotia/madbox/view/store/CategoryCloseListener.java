/*
 * Closes the category dialog it was built with when the view it is attached to is clicked.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

// 스토어 카테고리 닫기 리스너.
final class CategoryCloseListener implements View.OnClickListener
{
    private StoreCategoryDialog dialog;

    CategoryCloseListener(StoreCategoryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
