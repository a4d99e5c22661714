/*
 * Handles the store category list reply for a StoreCategoryView. The progress layout is hidden on
 * every outcome. A 0000 code hands the list to showItems, and any other code toasts the server
 * message.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreProd;

// 스토어 카테고리 뷰 응답 리스너.
final class CategoryViewListener implements ResultCallback<StoreProd>
{
    private StoreCategoryView view;

    CategoryViewListener(StoreCategoryView view)
    {
        this.view = view;
    }

    @Override
    public final void onSuccess(StoreProd result)
    {
        // 대기화면 종료.
        this.view.progressLayout.setVisibility(View.GONE);

        // A null reply only hides the progress layout, so the items already shown stay as they
        // were.
        if (result != null)
        {
            if ("0000".equals(result.getResult_code()))
            {
                view.showItems(result.getResult_set().getList());
            }
            else
            {
                Toast.makeText(this.view.getContext(), result.getResult_message(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The request has already toasted the error; the progress layout is closed.
     */
    @Override
    public final void onFailure(String errorMsg)
    {
        this.view.progressLayout.setVisibility(View.GONE);
    }
}
