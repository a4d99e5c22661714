/*
 * Buys the product with an empty password when the user postpones password setup, sending the
 * goods id and token from detailResult to purchase_item.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

import com.welrotia.madbox.item.StoreDetialProd;
import com.welrotia.madbox.util.Logger;

import java.util.HashMap;

// 비밀번호 설정 여부에 따른 구매 리스너.
final class PurchaseWithoutPasswordListener implements
        DialogInterface.OnClickListener {
    private StoreDetailDialog dialog;

    PurchaseWithoutPasswordListener(StoreDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The detail dialog is dismissed first, but its purchaseListener still handles the reply,
        // so the result toast appears after the dialog has closed. failCount is left unchanged
        // here.
        dialog.dismiss();
        // 비밀번호 없이 구매를 요청한다.
        String id = dialog.detailResult.getGoods_id();
        String token = dialog.detailResult.getToken();
        // 상품 구매에 필요한 파라미터값 생성.
        HashMap<String, String> params = new HashMap<String, String>();
        Logger.logWarning(dialog.logTag, "id : " + id);
        params.put("goods_id", id);
        params.put("token", token);
        params.put("password", "");

        dialog.purchaseJson.requestData(dialog.purchaseListener,
                "/ko/api/store/purchase_item", params, StoreDetialProd.class);
    }
}
