package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

// 아무 동작도 하지 않는 버튼 리스너. 구매 다이얼로그 취소용.
final class NoopClickListener implements DialogInterface.OnClickListener
{
    /**
     * AlertDialog already closes itself on a builder button click, so nothing else is needed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
    }

    NoopClickListener(StoreDetailDialog dialog)
    {
    }
}
