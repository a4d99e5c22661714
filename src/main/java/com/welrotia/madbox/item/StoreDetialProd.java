/*
 * Extends Prod with one StoreDetailResult. The explicit null matches Java's default for reference
 * fields.
 */
package com.welrotia.madbox.item;

public class StoreDetialProd extends Prod{
	private StoreDetailResult result_set = null;

	public StoreDetailResult getResult_set() {
		return result_set;
	}

	public void setResult_set(StoreDetailResult result_set) {
		this.result_set = result_set;
	}
}
