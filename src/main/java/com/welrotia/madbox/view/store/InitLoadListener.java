/*
 * Handles the init reply requested by the buy button. On a 0000 code it pushes the current point
 * to the controller, then opens the purchase confirmation for an active member or the
 * certification dialog for anyone else. Before opening the confirmation it copies the already
 * loaded product detail into the dialog's detailResult, where both purchase requests later read
 * the goods id and token.
 */
package com.welrotia.madbox.view.store;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.item.StoreDetailResult;
import com.welrotia.madbox.item.StoreDetialProd;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.UiUtils;

// 초기화 정보 응답 처리 핸들러. 회원 여부를 확인한 뒤 구매 다이얼로그를 띄운다.
final class InitLoadListener implements ResultCallback<InitProd>
{
    private StoreDetailDialog dialog;

    InitLoadListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(InitProd result)
    {
        InitResult initResult = result.getResult_set();

        if ("0000".equals(result.getResult_code()))
        {
            // The point is reported before the membership check, so it is updated even when the
            // user is sent to certification.
            MadboxController.getInstance().notifyResult(initResult.getCurrent_point(), null);
            // 회원인지 여부를 파악.
            if ("active".equals(initResult.getMember_fl()))
            {
                // The product comes from detailJson's stored reply rather than a new request, so
                // the detail load must already have finished.
                StoreDetialProd prod = (StoreDetialProd) this.dialog.detailJson.getProd();
                if (result != null)
                {
                    StoreDetailResult detailResult = prod.getResult_set();
                    dialog.detailResult = detailResult;
                    this.dialog.createPurchaseDialog().show();
                }
            }
            else
            {
                // 회원이 아닌 경우 인증창을 띄운다.
                UiUtils.showCertificationDialog(dialog.getContext(), 0, "n", "y");
            }
        }
        else
        {
            Toast.makeText(this.dialog.getContext(), result.getResult_message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(String errorMsg)
    {
        Toast.makeText(this.dialog.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
