/*
 * Holds fifteen string values describing the app, device and platform, each behind a plain getter
 * and setter, plus a fixed tag string. Unlike the result holders, it does not extend Prod.
 */
package com.welrotia.madbox.item;

public class HttpHeaderProd {
	/**
	 * The tag is final but not static, so each instance carries its own copy of the same constant.
	 * getTAG returns it, and there is no setter.
	 */
	final String TAG = "HttpHeaderProd";

	/**
	 * Field names start with a capital letter while setter parameters start in lower case, which
	 * is why the setters assign without this.
	 */
	String AppName;
	String AppVersion;
	String CarrierInfo;
	String DeviceKey1;
	String DeviceKey2;
	String DeviceKey3;
	String DeviceKey4;
	/**
	 * Kept as text like every other field here; no value is checked or converted.
	 */
	String Jailbreak;
	String MediaCD;
	String ModelName;
	String OSVersion;
	String Platform;
	String PushToken;
	String Resolution;
	String SDKVersion;
	
	public String getAppName() {
		return AppName;
	}
	public String getAppVersion() {
		return AppVersion;
	}
	public String getCarrierInfo() {
		return CarrierInfo;
	}
	public String getDeviceKey1() {
		return DeviceKey1;
	}
	public String getDeviceKey2() {
		return DeviceKey2;
	}
	public String getDeviceKey3() {
		return DeviceKey3;
	}
	public String getDeviceKey4() {
		return DeviceKey4;
	}
	public String getJailbreak() {
		return Jailbreak;
	}
	public String getMediaCD() {
		return MediaCD;
	}
	public String getModelName() {
		return ModelName;
	}
	public String getOSVersion() {
		return OSVersion;
	}
	public String getPlatform() {
		return Platform;
	}
	public String getPushToken() {
		return PushToken;
	}
	public String getResolution() {
		return Resolution;
	}
	public String getSDKVersion() {
		return SDKVersion;
	}
	public void setAppName(String appName) {
		// This line reaches the field only because the parameter name differs in case. If the
		// parameter were renamed to AppName, the line would assign the parameter to itself and
		// leave the field unchanged; the same holds for every setter here.
		AppName = appName;
	}
	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}
	public void setCarrierInfo(String carrierInfo) {
		CarrierInfo = carrierInfo;
	}
	public void setDeviceKey1(String deviceKey1) {
		DeviceKey1 = deviceKey1;
	}
	public void setDeviceKey2(String deviceKey2) {
		DeviceKey2 = deviceKey2;
	}
	public void setDeviceKey3(String deviceKey3) {
		DeviceKey3 = deviceKey3;
	}
	public void setDeviceKey4(String deviceKey4) {
		DeviceKey4 = deviceKey4;
	}
	public void setJailbreak(String jailbreak) {
		Jailbreak = jailbreak;
	}
	public void setMediaCD(String mediaCD) {
		MediaCD = mediaCD;
	}
	public void setModelName(String modelName) {
		ModelName = modelName;
	}
	public void setOSVersion(String oSVersion) {
		OSVersion = oSVersion;
	}
	public void setPlatform(String platform) {
		Platform = platform;
	}
	public void setPushToken(String pushToken) {
		PushToken = pushToken;
	}
	public void setResolution(String resolution) {
		Resolution = resolution;
	}
	public void setSDKVersion(String sDKVersion) {
		SDKVersion = sDKVersion;
	}
	public String getTAG() {
		return TAG;
	}
	
	
}
