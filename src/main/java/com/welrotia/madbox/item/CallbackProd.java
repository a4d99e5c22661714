/*
 * Extends Prod with one CallbackResult in result_set, which is null until set.
 */
package com.welrotia.madbox.item;

public class CallbackProd  extends Prod{
	private CallbackResult result_set;

	public CallbackResult getResult_set() {
		return result_set;
	}

	public void setResult_set(CallbackResult result_set) {
		this.result_set = result_set;
	}
}
