/*
 * Ends a purchase after the too-many-passwords dialog: it closes the password entry dialog when
 * one was created, then closes the product detail dialog.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

// 다이얼로그 종료 리스너.
final class DismissClickListener implements DialogInterface.OnClickListener
{
    private StoreDetailDialog dialog;

    DismissClickListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        if (dialog.passwordDialog != null)
        {
            dialog.passwordDialog.dismiss();
        }

        dialog.dismiss();
    }
}
