/*
 * Extends Prod with one AnimationResult in result_set, which stays null until set.
 */
package com.welrotia.madbox.item;

public class AnimationProd extends Prod{
	private AnimationResult result_set;

	public AnimationResult getResult_set() {
		return result_set;
	}

	public void setResult_set(AnimationResult result_set) {
		this.result_set = result_set;
	}
}
