/*
 * Read-only holder for one coupon's detail; with no setters, a key missing from the reply leaves
 * its getter returning null, so callers check before comparing.
 */
package com.welrotia.madbox.item;

/**
 * The flags are kept as text and never parsed here; all fields start null.
 */
public class CouponDetailResult {
	String description;
	String image;
	String serial;
	String serial_fl;
	String used_button_exposure;
	
	public String getDescription() {
		return description;
	}
	public String getImage() {
		return image;
	}
	public String getSerial() {
		return serial;
	}
	public String getSerial_fl() {
		return serial_fl;
	}
	public String getUsed_button_exposure() {
		return used_button_exposure;
	}
}
