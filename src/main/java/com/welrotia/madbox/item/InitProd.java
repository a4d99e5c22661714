/*
 * Extends Prod with one InitResult in result_set, which is null until setResult_set is called.
 */
package com.welrotia.madbox.item;

public class InitProd extends Prod{
	private InitResult result_set;

	public InitResult getResult_set() {
		return result_set;
	}

	public void setResult_set(InitResult result_set) {
		this.result_set = result_set;
	}
}
