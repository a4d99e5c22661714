/*
 * Lazily created singleton holding one OnMadboxListener for the host app; setting a listener
 * replaces the previous one, and the getter returns null until one is set.
 */
package com.welrotia.madbox;

public class MadboxManager {
	private static MadboxManager instance = null;
	private OnMadboxListener listener;

	private MadboxManager() {
	}

	public static MadboxManager getInstance() {
		if (instance != null)
			return instance;
		else {
			synchronized (MadboxManager.class) {
				if (instance == null) {
					instance = new MadboxManager();
				}
			}
			return instance;
		}
	}

	public OnMadboxListener getMadboxListenr() {
		return this.listener;
	}

	public void setOnMadboxListener(OnMadboxListener listener) {
		this.listener = listener;
	}
}
