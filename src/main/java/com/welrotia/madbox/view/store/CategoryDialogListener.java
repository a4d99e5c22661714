package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreProd;

// 팝업으로 생성되는 스토어 카테고리 다이얼로그의 데이터 응답 리스너.
final class CategoryDialogListener implements ResultCallback<StoreProd>
{
    private StoreCategoryDialog dialog;

    CategoryDialogListener(StoreCategoryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(StoreProd result)
    {
        // 다이얼로그 대기화면 종료.
        this.dialog.progressLayout.setVisibility(View.GONE);

        // A null result or an error code still ends the refresh and sets the title below, so the
        // list is not left refreshing. An error code shows the server's message instead of items.
        if (result != null && "0000".equals(result.getResult_code()))
        {
            // 결과값을 어댑터에 추가.
            dialog.adapter.setItem(result.getResult_set().getList());
        }
        else if (result != null)
        {
            Toast.makeText(dialog.getContext(), result.getResult_message(), Toast.LENGTH_SHORT).show();
        }
        // 데이터 로딩 완료 대기화면 종료.
        dialog.listView.onRefreshComplete();
        // 스토어 타이틀링.
        dialog.titleText.setText(dialog.category.getCategory_name());
        // 어댑터에 아이템 변경을 알림.
        dialog.adapter.notifyDataSetChanged();
    }

    /**
     * Any request failure closes the whole dialog without showing a message.
     */
    @Override
    public final void onFailure(String errorMsg)
    {
        // 다이얼로그 종료.
        dialog.dismiss();
    }
}
