/*
 * A plain stand-in for Google Play services' advertising-ID service, for tests under Robolectric.
 * It answers the service's two binder calls: getId (1) with an id made once per instance, and
 * isLimitAdTrackingEnabled (2) with false.
 */
package com.welrotia.madbox.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public final class PlayServicesStub extends Binder {
	private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

	/** The advertising id this stand-in hands out. */
	public final String id = UUID.randomUUID().toString();

	/**
	 * Makes a stand-in and lets the application bind it with the service's intent; returns it.
	 */
	public static PlayServicesStub install(Application application) {
		PlayServicesStub stub = new PlayServicesStub();
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.google.android.gms", PlayServicesStub.class.getName()), stub);
		return stub;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case 1:
			data.enforceInterface(DESCRIPTOR);
			reply.writeNoException();
			reply.writeString(id);
			return true;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			data.readInt();
			reply.writeNoException();
			reply.writeInt(0);
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
