/*
 * Read-only holder: no setters, so only reflection or this package can fill the fields.
 */
package com.welrotia.madbox.item;

/**
 * Both fields start null; token is handed on as the next module's token.
 */
public class CallbackResult {
	String token;
	String url;
	
	public String getToken() {
		return token;
	}
	public String getUrl() {
		return url;
	}
}
