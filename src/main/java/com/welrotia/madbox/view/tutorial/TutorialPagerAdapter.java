/*
 * Feeds prepared page views to a ViewPager. Each page is added to the pager when instantiated,
 * removed when destroyed, and serves as its own page key.
 */
package com.welrotia.madbox.view.tutorial;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class TutorialPagerAdapter extends PagerAdapter {

    private TutorialView tutorialView;

    public TutorialPagerAdapter(TutorialView tutorialView, ArrayList<View> pages) {
        this.tutorialView = tutorialView;

        // The list is stored on the owning view, so the page listener's last-page check reads the
        // same pages counted here.
        this.tutorialView.pageViews = pages;
    }

    @Override
    public final int getCount() {
        // A null list reports zero pages instead of throwing.
        return tutorialView.pageViews != null ? tutorialView.pageViews.size() : 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public final Object instantiateItem(View container, int index) {
        ((ViewPager) container).addView(tutorialView.pageViews.get(index));
        return tutorialView.pageViews.get(index);
    }

    // Removes the given page view from the pager
    @Override
    public final void destroyItem(View container, int index, Object page) {
        ((ViewPager) container).removeView((View) page);
    }

    @Override
    public final void startUpdate(View container) {

    }

    @Override
    public final void finishUpdate(View container) {

    }
}
