/*
 * Runnable that HttpHeaderData starts on its own thread. It looks up the advertising ID and stores
 * it as device key 4 of the header.
 */
package com.welrotia.madbox.manager;

final class AdvertisingIdTask implements Runnable {
	private HttpHeaderData headerData;
	AdvertisingIdTask(HttpHeaderData headerData) {
		this.headerData = headerData;
	}

	@Override
	public final void run() {
		AdvertisingIdInfo info = null;
		// Any lookup exception leaves info null, so device key 4 simply stays unset.
		try {
			info = AdvertisingIdClient.getAdvertisingIdInfo(headerData.context.getApplicationContext());
		} catch (Exception e) { }

		if( info != null) {
			String adId = info.getAdvertisingId();
			headerData.prod.setDeviceKey4(adId);
		}
	}
}
