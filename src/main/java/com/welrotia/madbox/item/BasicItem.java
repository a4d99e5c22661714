/*
 * Holds a tab name, a body id, and image ids for the selected and normal tab states.
 */
package com.welrotia.madbox.item;

public class BasicItem {
	String tapName;
	int bodyId;
	
	int tapNormalIamgeId;
	int tapSelectImageId;
	
	/**
	 * Arguments come in the order name, id, selected image, normal image. The third argument goes
	 * to tapSelectImageId and the fourth to tapNormalIamgeId, which is not the order of the field
	 * declarations.
	 */
	public BasicItem(String name, int id, int tapSelect, int tapNormal){
		tapName = name;
		bodyId = id;
		tapNormalIamgeId = tapNormal;
		tapSelectImageId = tapSelect;
	}
	
	public int getBodyId() {
		return bodyId;
	}
	public String getTapName() {
		return tapName;
	}
	public int getTapNormalIamgeId() {
		return tapNormalIamgeId;
	}
	public int getTapSelectIamgeId() {
		return tapSelectImageId;
	}
	/**
	 * Only the body id and tab name have setters in this class.
	 */
	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}
	public void setTapName(String tapName) {
		this.tapName = tapName;
	}
	
	
}
