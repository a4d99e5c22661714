package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.json.PreLoadJson;
import com.welrotia.madbox.manager.MadboxController;

// 비밀번호 설정 여부 판단. 판단 후 패스워드 입력창 또는 설정 다이얼로그 팝업 후 패스워드 체크
final class PasswordCheckListener implements DialogInterface.OnClickListener {
    private StoreDetailDialog dialog;

    PasswordCheckListener(StoreDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MadboxController manager = MadboxController.getInstance();
        // 구매 비밀번호 설정 여부 결과값을 가져온다.
        PreLoadJson<InitProd> json = manager.getInitJson(dialog.getContext());
        // This reads the init response saved by the request CallButtonListener sent; this path is
        // only reached after InitLoadListener has handled that response.
        InitResult result = ((InitProd) json.getProd()).getResult_set();

        // 구매 비밀번호가 설정되어 있음. 패스워드 창을 보여준다.
        if ("true".equals(result.getPassword_set()))
            dialog.showPasswordInput();
            // 아닌 경우에는 패스워드 설정 다이얼로그를 보여준다.
        else
            dialog.createPasswordSetupDialog().show();
    }
}
