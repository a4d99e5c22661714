/*
 * Extends Prod with result_set as a list of CouponResult. The getter returns the stored list
 * itself, not a copy.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class CouponProd extends Prod {
	private ArrayList<CouponResult> result_set;

	public ArrayList<CouponResult> getResult_set() {
		return result_set;
	}

	public void setResult_set(ArrayList<CouponResult> result_set) {
		this.result_set = result_set;
	}
}
