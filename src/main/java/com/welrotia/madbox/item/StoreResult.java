/*
 * Wraps one list of StoreItem; it is null until setList runs and is returned without copying.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class StoreResult {
	private ArrayList<StoreItem> list;

	public ArrayList<StoreItem> getList() {
		return list;
	}

	public void setList(ArrayList<StoreItem> list) {
		this.list = list;
	}
}
