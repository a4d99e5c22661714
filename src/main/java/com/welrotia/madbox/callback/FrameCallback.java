/*
 * Callback for integer progress updates and a completion signal.
 */
package com.welrotia.madbox.callback;

public interface FrameCallback {
    public abstract void onComplete();
    public abstract void onProgress(int i);
}
