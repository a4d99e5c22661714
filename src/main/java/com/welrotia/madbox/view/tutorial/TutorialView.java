/*
 * Custom layout that inflates a pager and a reward button. Given image URLs, it builds one image
 * page per URL and hands them to a pager adapter. A page listener shows the button on the last
 * page, and a tap sends a profile update whose reply reaches the completion listener. Only the URL
 * constructor builds pages, so the other constructors leave the pager without an adapter.
 */
package com.welrotia.madbox.view.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;

import java.util.ArrayList;

public class TutorialView extends RelativeLayout {

    private ViewPager viewPager;
    private AQuery viewFinder;
    ArrayList<View> pageViews;

    Button rewardButton;

    ResultCallback<ProfileProd> profileCallback = new ProfileUpdateListener(this);

    TutorialCompleteListener listener;

    public void setTutorialListener(TutorialCompleteListener listener) {
        this.listener = listener;
    }


    public TutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public TutorialView(Context context, ArrayList<String> urls) {
        super(context);

        initViews();

        showTutorialPages(urls);
    }


    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.tutorial_view_madbox, this, true);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Built on the root view; showTutorialPages later retargets it at each page.
        viewFinder = new AQuery(getRootView());


        rewardButton = (Button) findViewById(R.id.select_reward_button);
        rewardButton.setOnClickListener(new RewardButtonClickListener(this));
    }


    @SuppressLint("InflateParams")
    private void showTutorialPages(ArrayList<String> urls) {
        ArrayList<View> views = new ArrayList<>();

        for ( String url : urls ) {
            View pageView = LayoutInflater.from(getContext()).inflate(R.layout.tutorial_image_madbox, null);

            // Retargets the query helper at the freshly inflated page, so the id lookups below
            // search inside that page.
            viewFinder.recycle(pageView);

            // Load the page image from its URL, showing the progress view meanwhile
            viewFinder.id(R.id.tutorial_image).progress(R.id.tutorial_progress).image(url);

            views.add(pageView);
        }

        TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(this, views);
        viewPager.setAdapter(pagerAdapter);

        // Set after the adapter. The button changes only on page selection, so before any page
        // change its visibility is whatever the layout sets.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }
}
