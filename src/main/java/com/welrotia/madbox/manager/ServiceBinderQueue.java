/*
 * Hands a service's binder from the connection callback to one waiting caller. takeBinder blocks
 * until onServiceConnected has put the binder into the one-slot queue. It may be called only once;
 * a second call throws IllegalStateException.
 */
package com.welrotia.madbox.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class ServiceBinderQueue implements ServiceConnection {
    /**
     * Capacity is one, so a second connection would block in put until the first binder is taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    private boolean binderTaken = false;

    /**
     * Android delivers connection callbacks on the main thread, so calling this on the main thread
     * would wait forever.
     */
    public final IBinder takeBinder() throws InterruptedException {
        if (binderTaken) { throw new IllegalStateException(); }
        binderTaken = true;
        return binderQueue.take();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // If the thread is interrupted while waiting here, the binder is dropped.
            binderQueue.put(binder);
        } catch (InterruptedException ignored) { }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) { }
}
