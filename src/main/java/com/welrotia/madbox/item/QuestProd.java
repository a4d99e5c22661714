/*
 * Extends Prod with one QuestResult in result_set, which wraps the quest list.
 */
package com.welrotia.madbox.item;

public class QuestProd extends Prod{
	private QuestResult result_set;

	public QuestResult getResult_set() {
		return result_set;
	}

	public void setResult_set(QuestResult result_set) {
		this.result_set = result_set;
	}
}
