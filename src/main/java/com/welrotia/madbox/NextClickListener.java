/*
 * Advances the activity's pager by one page, wrapping from the last page back to the first.
 */
package com.welrotia.madbox;

import android.view.View;

final class NextClickListener
    implements android.view.View.OnClickListener {

    private MadboxModuleActivity activity;

    NextClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int maxIndex = activity.imageViews.size() - 1;
        int currentIndex = activity.viewPager.getCurrentItem();
        // With three pages (max index 2), index 2 goes to 0; an empty list gives max index -1, so
        // the pager is set to 0.
        if (currentIndex < maxIndex) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        activity.viewPager.setCurrentItem(currentIndex);
    }
}
