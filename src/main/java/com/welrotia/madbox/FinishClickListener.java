/*
 * Click handler that closes the module activity by calling finish on it, whichever view was
 * clicked.
 */
package com.welrotia.madbox;

import android.view.View;

final class FinishClickListener
    implements android.view.View.OnClickListener {

    private MadboxModuleActivity activity;

    FinishClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
