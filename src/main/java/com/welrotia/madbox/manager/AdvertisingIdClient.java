/*
 * Binds to the advertising-ID service, waits for its binder, makes two raw transact calls against
 * DESCRIPTOR and unbinds whatever happens after binding. getAdvertisingIdInfo owns the connection;
 * transact builds each request and hands back the reply, which the caller reads and recycles.
 */
package com.welrotia.madbox.manager;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;

/**
 * Reads the advertising ID and the limit-tracking flag from Google Play services' advertising-ID
 * service over its binder interface.
 */
public final class AdvertisingIdClient {
    /**
     * Written as the interface token of every request; the remote stub checks it before running a
     * call.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private AdvertisingIdClient() {}

    /**
     * Blocks until the service connects, so it refuses the main thread, which delivers the
     * connection. Throws IOException when the service cannot be bound.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context)
            throws IOException, InterruptedException, RemoteException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        ServiceBinderQueue connection = new ServiceBinderQueue();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // bindService returns false when the intent matches no service; this throws before the
        // try, so unbindService is not reached.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play services not available");
        }
        try {
            IBinder binder = connection.takeBinder();
            Parcel reply = transact(binder, 1);
            String id = reply.readString();
            reply.recycle();
            reply = transact(binder, 2);
            // Any non-zero int counts as true, which is how a boolean travels in the reply.
            boolean limited = reply.readInt() != 0;
            reply.recycle();
            return new AdvertisingIdInfo(id, limited);
        } finally {
            // Runs on success and on every exception thrown after binding, so the connection is
            // not left bound.
            context.unbindService(connection);
        }
    }

    /**
     * Sends call 1 (getId) or 2 (isLimitAdTrackingEnabled(true)) and returns the reply, read past
     * its exception header.
     */
    private static Parcel transact(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (code == 2) {
                // Call 2 takes one boolean argument, written as int 1 for true.
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            // Consumes the exception header and rethrows a remote failure, so on return the reply
            // is positioned at the result value.
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
