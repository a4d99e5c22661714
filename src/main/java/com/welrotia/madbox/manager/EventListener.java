/*
 * Receives the init outcome from InitCallback, with the result code or the error message.
 */
package com.welrotia.madbox.manager;

public interface EventListener {
	public void onSuccess(String code);
	public void onFailure(String code);
}
