/*
 * Extends Prod with one CouponDetailResult in result_set. Nothing here sets it, so it starts null.
 */
package com.welrotia.madbox.item;

public class CouponDetailProd extends Prod {
	private CouponDetailResult result_set;

	public CouponDetailResult getResult_set() {
		return result_set;
	}

	public void setResult_set(CouponDetailResult result_set) {
		this.result_set = result_set;
	}

}
