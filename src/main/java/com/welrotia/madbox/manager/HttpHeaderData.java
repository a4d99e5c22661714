/*
 * Gathers device and app facts into one HttpHeaderProd and serializes it to JSON for request
 * headers. The constructor fills in carrier, device keys, root flag, versions, screen size and
 * platform in order. It then starts a background thread for the advertising ID, so a header taken
 * right after construction may not yet hold device key 4. Callers set the app version and media
 * code later through the public setters. The context must be an Activity, because the resolution
 * step casts it.
 */
package com.welrotia.madbox.manager;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.welrotia.madbox.item.HttpHeaderProd;
import com.google.gson.Gson;

import java.io.File;

public class HttpHeaderData {
	
	Context context;
	HttpHeaderProd prod = new HttpHeaderProd();
	
	//생성자
	public HttpHeaderData(Context context) {
		
		this.context = context;
		//셋팅
		setPhoneState();
		setMacAddress();
		setJailBreak();
		setOSVersion();
		setResolution();
		setPlatform();
		setAdvertising();
	}

	// 광고아이디를 백그라운드 쓰레드에서 구하는 메소드
	private void setAdvertising() {
		
		// The lookup runs off the calling thread and writes prod whenever it finishes.
		new Thread(new AdvertisingIdTask(this)).start();

	}
	
	// 탈옥상황 구하는 메소드
	private void setJailBreak() {
		// Yields "1" when an su binary exists in any directory findBinary checks, else "0".
		boolean isRoot = findBinary("su");
		prod.setJailbreak(isRoot?"1":"0");
	}
	
	// MAC 어드레스 구하는 메소드
	private void setMacAddress() {
		
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wm.getConnectionInfo();
		
		String device_key1 = wInfo.getMacAddress();
		prod.setDeviceKey1(device_key1);
	}
	
	// SDK 버전과 OS 버전 구하는 메소드
	private void setOSVersion() {
		
		String sdkVersion = "1.0.2";
		prod.setSDKVersion(sdkVersion); 
		
		String osV = System.getProperty("os.version");
		prod.setOSVersion(osV);
	}
	
	// 디바이스 정보 얻는 메소드
	private void setPhoneState() {
				
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String carrierInfo = telManager.getNetworkOperatorName();
		prod.setCarrierInfo(carrierInfo);
		
		String deviceKey2 = telManager.getDeviceId();
		prod.setDeviceKey2(deviceKey2);
	}
	
	// 단말기 해상도 정보 메소드
	private void setResolution() {
		
		DisplayMetrics metrics = new DisplayMetrics();
		// Throws ClassCastException unless the constructor was given an Activity.
		Activity activity = (Activity) this.context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// For example, a display 1080 pixels wide and 1920 high gives "1080x1920".
		String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
		prod.setResolution(resolution);
	}
	
	// 플랫폼 설정 (Android)
	public void setPlatform() {
		prod.setPlatform("Android");
	}
	
	// 앱버전 설정
	public void setAppVersion(String appVersion) {
		prod.setAppVersion(appVersion);
	}
	
	// 미디어 코드 설정
	public void setMediaCD(String value) {
		prod.setMediaCD(value);
	}
		
	// PushToken을 구하는 메소드
	public String getPushtoken() {
		return null;
	}
	// 모델명을 구하는 메소드
	public String getModelName() {
		
		return Build.MODEL;
	}
	// 단말기 해상도 정보 가져오는 메소드
	public String getResolution() {
		
		return prod.getResolution();
	}

	public String getOSVersion() {
		
		return prod.getOSVersion();
	}

	public String getJailBreak() {
		
		return prod.getJailbreak();
	}

	public String getMacAddress() {
		
		return prod.getDeviceKey1();
	}
	
	// 애플리케이션 버전 리턴
	public String getAppVersion() {
		return prod.getAppVersion();
	}
	
	// 미디어 코드 리턴
	public String getMediaCD() {
		return prod.getMediaCD();
	}

    /**
     * Returns true as soon as one listed directory holds a file with that name; for example, "su"
     * is found if /system/xbin/su exists.
     */
    public boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if ( new File( where + binaryName ).exists() ) {
                found = true;
                break;
            }
        }
        return found;
    }
	
	public String getHeaderValue() {
		
		Gson gson = new Gson();
		// Gson leaves out null fields by default, so any field still unset at this moment is
		// missing from the JSON.
		String jsonData = gson.toJson(prod);
		return jsonData; 
	}
}
