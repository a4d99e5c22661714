/*
 * Moves the activity's pager back by one page, wrapping from the first page to the last.
 */
package com.welrotia.madbox;

import android.view.View;

final class PrevClickListener
    implements android.view.View.OnClickListener {

    private MadboxModuleActivity activity;

    PrevClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int maxIndex = activity.imageViews.size() - 1;
        int currentIndex = activity.viewPager.getCurrentItem();
        // With three pages, index 0 goes to 2, the max index; an empty list would ask the pager
        // for index -1.
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            currentIndex = maxIndex;
        }
        activity.viewPager.setCurrentItem(currentIndex);
    }
}
