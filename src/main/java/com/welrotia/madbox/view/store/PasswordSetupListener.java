/*
 * Answers the setup prompt's password button by opening fullscreen dialog mode 1 through UiUtils;
 * no purchase request is sent on this path.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

import com.welrotia.madbox.util.UiUtils;

// 비밀번호 설정 다이얼로그 표시 리스너.
final class PasswordSetupListener implements DialogInterface.OnClickListener {
    private StoreDetailDialog dialog;

    PasswordSetupListener(StoreDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 비밀번호 설정 화면을 띄운다.
        UiUtils.showFullscreenDialog(dialog.getContext(), 1);
    }
}
