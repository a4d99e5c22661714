/*
 * Pairs a URL string with a ModuleParameters object; both are null until their setters run.
 */
package com.welrotia.madbox.item;

public class ModuleCallback {
	private ModuleParameters parameters;
	private String url;
	
	public ModuleParameters getParameters() {
		return parameters;
	}
	public String getUrl() {
		return url;
	}
	
	public void setParameters(ModuleParameters parameters) {
		this.parameters = parameters;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
