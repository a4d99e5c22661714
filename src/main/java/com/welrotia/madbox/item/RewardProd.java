/*
 * Extends Prod with one RewardResult in result_set, which is null until setResult_set runs.
 */
package com.welrotia.madbox.item;

public class RewardProd extends Prod{
	private RewardResult result_set;

	public RewardResult getResult_set() {
		return result_set;
	}

	public void setResult_set(RewardResult result_set) {
		this.result_set = result_set;
	}
}
