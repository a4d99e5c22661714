/*
 * Receiver for a module's lifecycle: start, stop, finish, error messages, typed events and integer
 * frame progress.
 */
package com.welrotia.madbox.callback;

public interface ModuleCallback {
    public abstract void onError(String message);
    public abstract void onEvent(String event, String type);
    public abstract void onFrame(int progress);
    public abstract void onFinish();
    public abstract void onStart();
    public abstract void onStop();
}
