/*
 * Callback pair that MadboxController fires: onOpen after an ad result, onClose after an error.
 */
package com.welrotia.madbox.manager;

public interface ActionListener {
	public void onOpen();
	public void onClose();
}
