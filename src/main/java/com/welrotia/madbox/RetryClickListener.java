/*
 * Click handler that retries by calling the activity's static participate method with this
 * listener's activity.
 */
package com.welrotia.madbox;

import android.view.View;

final class RetryClickListener
    implements android.view.View.OnClickListener {

    private MadboxModuleActivity activity;

    RetryClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MadboxModuleActivity.participate(activity);
    }
}
