/*
 * Holds three strings, an activity index, an activity type and an ad id, and serves as the
 * parameters object held by ModuleCallback.
 */
package com.welrotia.madbox.item;

public class ModuleParameters {
	/**
	 * These fields are package-private, so other classes in this package can read or change them
	 * without the setters.
	 */
	String activity_index;
	String activity_type;
	String ad_id;
	
	public String getActivity_index() {
		return activity_index;
	}
	public String getActivity_type() {
		return activity_type;
	}
	public String getAd_id() {
		return ad_id;
	}
	public void setActivity_index(String activity_index) {
		this.activity_index = activity_index;
	}
	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	
	
}
