/*
 * Callbacks a host app registers on MadboxManager for events.
 */
package com.welrotia.madbox;

public interface OnMadboxListener {

	void onInitEvent(String point);
	void onButtonEvent();
	void onAdSuccessEvent();
	void onAdViewEvent();
}
