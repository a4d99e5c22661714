/*
 * Runnable that sets the global click flag in UiUtils back to true.
 */
package com.welrotia.madbox.util;

final class ClickUnlocker
    implements Runnable {

    ClickUnlocker() {
    }

    @Override
    public final void run() {
        UiUtils.clickEnabled = true;
    }
}
