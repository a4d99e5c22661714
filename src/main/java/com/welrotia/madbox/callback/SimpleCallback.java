/*
 * Callback with a single completion notification and no data.
 */
package com.welrotia.madbox.callback;

public interface SimpleCallback {
    public abstract void onDone();
}
