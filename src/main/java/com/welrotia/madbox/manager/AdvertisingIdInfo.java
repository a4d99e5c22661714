/*
 * Immutable holder for the advertising ID, which AdvertisingIdTask copies into the request header
 * data.
 */
package com.welrotia.madbox.manager;

public final class AdvertisingIdInfo {
    private final String advertisingId;
    AdvertisingIdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
    }

    public final String getAdvertisingId() {
        return advertisingId;
    }
}
