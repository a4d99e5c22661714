/*
 * Send-button listener for the question view; each click asks the view to send its question.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QnaSendClickListener implements View.OnClickListener {
	private QuestionView view;
	
	QnaSendClickListener(QuestionView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		// The view performs any checks on the question; this listener adds none.
		view.sendQuestion();
    }
}
