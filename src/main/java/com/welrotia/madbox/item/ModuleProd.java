/*
 * Extends Prod with one ModuleResult in result_set, which is the root of the module data.
 */
package com.welrotia.madbox.item;

public class ModuleProd extends Prod{
	private ModuleResult result_set;

	public ModuleResult getResult_set() {
		return result_set;
	}

	public void setResult_set(ModuleResult result_set) {
		this.result_set = result_set;
	}
}
