/*
 * Holds one entry made of date, item type, title, usage sign and value strings; PointProd keeps a
 * list of them.
 */
package com.welrotia.madbox.item;

public class PointResult {
	String date;
	String item_type;
	String title;
	/**
	 * The sign and the value are separate strings, so any signed amount must be built by the
	 * caller.
	 */
	String usage_sign;
	String value;
	
	public String getDate() {
		return date;
	}
	public String getItem_type() {
		return item_type;
	}
	public String getTitle() {
		return title;
	}
	public String getUsage_sign() {
		return usage_sign;
	}
	public String getValue() {
		return value;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUsage_sign(String usage_sign) {
		this.usage_sign = usage_sign;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
