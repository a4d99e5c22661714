/*
 * Holds three time values and a list of strings as plain fields, each with a matching getter and
 * setter. Nothing here parses or checks these values.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class AnimationResult {
	/**
	 * The time values are kept as text, so callers must convert them and handle null when a value
	 * was never set.
	 */
	String delay_time;
	String init_time;
	ArrayList<String> list;
	String pivot_time;
	
	public String getDelay_time() {
		return delay_time;
	}
	public String getInit_time() {
		return init_time;
	}
	public ArrayList<String> getList() {
		return list;
	}
	public String getPivot_time() {
		return pivot_time;
	}
	public void setDelay_time(String delay_time) {
		this.delay_time = delay_time;
	}
	public void setInit_time(String init_time) {
		this.init_time = init_time;
	}
	public void setList(ArrayList<String> list) {
		this.list = list;
	}
	public void setPivot_time(String pivot_time) {
		this.pivot_time = pivot_time;
	}
}
