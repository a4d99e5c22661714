/*
 * Shows the reward button only while the pager sits on its last page and hides it on every other
 * page. Scroll progress and scroll-state changes are ignored.
 */
package com.welrotia.madbox.view.tutorial;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class PageChangeListener implements OnPageChangeListener {

    private TutorialView tutorialView;

    PageChangeListener (TutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public final void onPageSelected(int position) {
        // With three pages, only position 2 makes the button visible. GONE also frees the button's
        // layout space.
        if ( position == tutorialView.pageViews.size() - 1 ) {
            tutorialView.rewardButton.setVisibility(View.VISIBLE);
        } else {
            tutorialView.rewardButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
