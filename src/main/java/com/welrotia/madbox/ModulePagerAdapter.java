/*
 * Pages the activity's list of image views in a ViewPager. The constructor stores that list on the
 * activity itself, so the adapter and the click listeners read the same list, and each page's key
 * object is its own view.
 */
package com.welrotia.madbox;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class ModulePagerAdapter
    extends PagerAdapter {

    private MadboxModuleActivity activity;

    public ModulePagerAdapter(MadboxModuleActivity activity, ArrayList imageViews) {
        this.activity = activity;
        activity.imageViews = imageViews;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero pages.
        return !(activity.imageViews != null)? 0 : activity.imageViews.size();
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView(activity.imageViews.get(i));
        return activity.imageViews.get(i);
    }

    @Override
    public final void startUpdate(View view) {
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView((View)obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // This works because instantiateItem returns the page view itself as the page's key.
        return view == (View)obj;
    }

    @Override
    public final void finishUpdate(View view) {
    }
}
