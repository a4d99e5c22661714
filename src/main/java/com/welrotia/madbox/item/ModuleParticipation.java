/*
 * Read-only holder; compare state as a string with the constant first, since a missing key yields
 * null rather than false.
 */
package com.welrotia.madbox.item;

/**
 * state is kept as text ("true" once the mission is done); parameters may be null.
 */
public class ModuleParticipation {
	ModuleParameters parameters;
	String state;
	String url;
	
	public ModuleParameters getParameters() {
		return parameters;
	}
	public String getState() {
		return state;
	}
	public String getUrl() {
		return url;
	}
}
