/*
 * Wraps a single list of QuestItem; it is null until setList runs and is returned without copying.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class QuestResult {
	private ArrayList<QuestItem> list;

	public ArrayList<QuestItem> getList() {
		return list;
	}

	public void setList(ArrayList<QuestItem> list) {
		this.list = list;
	}
}
