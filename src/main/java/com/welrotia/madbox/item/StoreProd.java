/*
 * Extends Prod with one StoreResult, explicitly null at first, which wraps the store item list.
 */
package com.welrotia.madbox.item;

public class StoreProd extends Prod{
	private StoreResult result_set = null;

	public StoreResult getResult_set() {
		return result_set;
	}

	public void setResult_set(StoreResult result_set) {
		this.result_set = result_set;
	}
}
