/*
 * Groups one ModuleActivity, one ModuleCallback, and index and type strings; ModuleResult keeps a
 * list of these.
 */
package com.welrotia.madbox.item;

public class ModuleItem {
	private ModuleActivity activity;
	private ModuleCallback callback;
	/**
	 * The index is kept as text, so any ordering or lookup by index needs parsing by the caller.
	 */
	private String index;
	private String type;
	
	public ModuleActivity getActivity() {
		return activity;
	}
	public ModuleCallback getCallback() {
		return callback;
	}
	public String getIndex() {
		return index;
	}
	public String getType() {
		return type;
	}
	public void setActivity(ModuleActivity activity) {
		this.activity = activity;
	}
	public void setCallback(ModuleCallback callback) {
		this.callback = callback;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	
}
