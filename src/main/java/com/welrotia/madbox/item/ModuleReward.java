/*
 * RewardDialog shows a reward of type point as a button labelled with value, any other by image.
 */
package com.welrotia.madbox.item;

/**
 * value is kept as text; callers parse it and must handle null.
 */
public class ModuleReward {
	String image;
	String type;
	String value;
	
	public String getImage() {
		return image;
	}
	public String getType() {
		return type;
	}
	public String getValue() {
		return value;
	}
}
