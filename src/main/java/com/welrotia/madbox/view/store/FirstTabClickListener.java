/*
 * Switches the StoreView to page 0 on a first-tab click; this.view is used because the click
 * parameter shadows the field.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

// 첫번째 탭 클릭 리스너.
final class FirstTabClickListener implements View.OnClickListener
{
    private StoreView view;

    FirstTabClickListener(StoreView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        StoreView.showPage(this.view, 0);
    }
}
