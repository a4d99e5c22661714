/*
 * Sends the typed store password with the product's goods id and token to purchase_item; the reply
 * goes to the dialog's purchaseListener.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

import com.welrotia.madbox.item.StoreDetialProd;
import com.welrotia.madbox.util.Logger;

import java.util.HashMap;

// 비밀번호 확인 리스너.
final class PasswordConfirmListener implements View.OnClickListener
{
    private StoreDetailDialog dialog;

    PasswordConfirmListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The attempt is counted before sending, so the fifth send since the last buy-button press
        // reaches PurchaseListener with failCount 5 and opens the error dialog if it is refused.
        dialog.failCount++;

        String password = dialog.passwordEdit.getText().toString();
        String id = dialog.detailResult.getGoods_id();
        String token = dialog.detailResult.getToken();

        HashMap<String, String> params = new HashMap<String, String>();
        Logger.logWarning(dialog.logTag, "id : " + id);
        params.put("goods_id", id);
        params.put("token", token);
        params.put("password", password);
        dialog.purchaseJson.requestData(dialog.purchaseListener, "/ko/api/store/purchase_item", params, StoreDetialProd.class);
    }
}
