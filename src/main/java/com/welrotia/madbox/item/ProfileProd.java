/*
 * Extends Prod with one ProfileResult in result_set, which is null until set.
 */
package com.welrotia.madbox.item;

public class ProfileProd extends Prod{
	private ProfileResult result_set;

	public ProfileResult getResult_set() {
		return result_set;
	}

	public void setResult_set(ProfileResult result_set) {
		this.result_set = result_set;
	}
}
