/*
 * Holds current and total point values as text. Callers must parse them, and nothing here checks
 * any relation between the two.
 */
package com.welrotia.madbox.item;

public class RewardResult {
	String current_point;
	String total_point;
	
	public String getCurrent_point() {
		return current_point;
	}
	public String getTotal_point() {
		return total_point;
	}
	public void setCurrent_point(String current_point) {
		this.current_point = current_point;
	}
	public void setTotal_point(String total_point) {
		this.total_point = total_point;
	}
	
	
}
