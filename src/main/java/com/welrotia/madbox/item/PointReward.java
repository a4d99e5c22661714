/*
 * Holds an item image, an item type and a value, all as text with plain getters and setters and no
 * checks.
 */
package com.welrotia.madbox.item;

public class PointReward {
	String item_image;
	String item_type;
	String value;
	
	public String getItem_image() {
		return item_image;
	}
	public String getItem_type() {
		return item_type;
	}
	public String getValue() {
		return value;
	}
	public void setItem_image(String item_image) {
		this.item_image = item_image;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
