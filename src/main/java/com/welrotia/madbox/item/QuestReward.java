/*
 * A quest's reward as a named value; read-only, with no setters.
 */
package com.welrotia.madbox.item;

/**
 * value is kept as text; callers parse it and must handle null.
 */
public class QuestReward {
	String name;
	String value;
	
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
}
