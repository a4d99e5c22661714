/*
 * Handles the buy button of a product detail dialog: it asks the controller's init loader for
 * fresh account data, which the dialog's initListener handles, and locks the button for one
 * second.
 */
package com.welrotia.madbox.view.store;

import android.os.Handler;
import android.view.View;

import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.manager.MadboxController;

// 구매 버튼 클릭 이벤트.
final class CallButtonListener implements View.OnClickListener
{
    private StoreDetailDialog dialog;

    CallButtonListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // Resets the password-send count that PurchaseListener compares with 5, so each new buy
        // attempt starts from zero.
        dialog.failCount = 0;
        // 초기화 정보 요청.
        MadboxController.getInstance().getInitJson(dialog.getContext()).requestData(dialog.initListener, "/ko/api/init/loading", InitProd.class);
        // 버튼 클릭 제한.
        dialog.callButton.setEnabled(false);
        // 1초 후에 활성화 되도록 설정.
        Handler handler = new Handler();
        handler.postDelayed(new EnableButtonRunnable(dialog), 1000);
    }
}
