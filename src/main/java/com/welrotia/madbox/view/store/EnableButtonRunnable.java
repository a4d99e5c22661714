/*
 * Re-enables the detail dialog's buy button; CallButtonListener posts it one second after
 * disabling that button.
 */
package com.welrotia.madbox.view.store;

// 버튼 활성화 runnable.
final class EnableButtonRunnable implements Runnable
{
    private StoreDetailDialog dialog;

    EnableButtonRunnable(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        dialog.callButton.setEnabled(true);
    }
}
