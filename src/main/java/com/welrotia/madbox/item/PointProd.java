/*
 * Extends Prod with result_set as a list of PointResult entries. The list is null until set and is
 * returned without copying.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class PointProd extends Prod{
	private ArrayList<PointResult> result_set;

	public ArrayList<PointResult> getResult_set() {
		return result_set;
	}

	public void setResult_set(ArrayList<PointResult> result_set) {
		this.result_set = result_set;
	}
	
}
