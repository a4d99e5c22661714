/*
 * Runnable that makes one view clickable again; UiUtils posts it after temporarily disabling
 * clicks on that view.
 */
package com.welrotia.madbox.util;

import android.view.View;

final class ClickEnabler
    implements Runnable {

    private final View view;

    ClickEnabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }
}
