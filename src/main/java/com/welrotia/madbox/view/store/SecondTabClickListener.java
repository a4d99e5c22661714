package com.welrotia.madbox.view.store;

import android.view.View;

// 두번째 탭 클릭 리스너.
final class SecondTabClickListener implements View.OnClickListener
{
    private StoreView view;

    SecondTabClickListener(StoreView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        // This selects tab index 1.
        StoreView.showPage(this.view, 1);
    }
}
