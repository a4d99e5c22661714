/*
 * Handles the purchase_item reply for both the password and the no-password purchase. A 0000 code
 * closes the password dialog, if one exists, and the detail dialog, then tells the controller. Any
 * other code opens the error dialog once failCount has reached 5. The server message is toasted in
 * both cases.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreDetialProd;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

// 실제 구매 처리 리스너.
final class PurchaseListener implements ResultCallback<StoreDetialProd>
{
    private StoreDetailDialog dialog;

    PurchaseListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(StoreDetialProd result)
    {
        Logger.logWarning(this.dialog.logTag, "mPurchaseJsonListener");
        if ("0000".equals(result.getResult_code()))
        {
            if (this.dialog.passwordDialog != null)
            {
                this.dialog.passwordDialog.dismiss();
            }

            this.dialog.dismiss();
            // 구매 성공을 매니저에 알린다.
            MadboxController.getInstance().notifyClose();
        }
        else if (this.dialog.failCount >= 5)
        {
            // Only password sends raise failCount, so this dialog needs five sends from
            // PasswordConfirmListener since the buy button was last pressed.
            this.dialog.createPasswordErrorDialog().show();
        }

        Toast.makeText(this.dialog.getContext(), result.getResult_message(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure(String errorMsg)
    {
        // A transport failure hides the detail view's progress bar and leaves every dialog open.
        this.dialog.detailView.id(R.id.ad_progressbar).visibility(View.GONE);
        Toast.makeText(this.dialog.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
