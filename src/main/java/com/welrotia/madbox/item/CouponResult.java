/*
 * Read-only holder for one entry of a coupon list; nothing here sets a field, so any key the reply
 * leaves out reads back as null.
 */
package com.welrotia.madbox.item;

/**
 * used is kept as text ("y" when the coupon is used); all fields start null.
 */
public class CouponResult {
	String description;
	String id;
	String image;
	String name;
	String used;
	
	public String getDescription() {
		return description;
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getName() {
		return name;
	}
	public String getUsed() {
		return used;
	}
}
