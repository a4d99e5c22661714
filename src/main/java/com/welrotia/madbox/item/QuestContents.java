/*
 * Holds an icon string and a screenshot string, each with a plain getter and setter and no checks.
 */
package com.welrotia.madbox.item;

public class QuestContents {
	private String icon;
	private String screenshot;
	
	public String getIcon() {
		return icon;
	}
	public String getScreenshot() {
		return screenshot;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}
	
	
}
