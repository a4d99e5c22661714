/*
 * Closes the product detail dialog when the close button it is attached to is clicked.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

// 다이얼로그 종료 리스너.
final class DetailCloseListener implements View.OnClickListener
{
    private StoreDetailDialog dialog;

    DetailCloseListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
