/*
 * Click listener that fires the question view's dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QnaCloseClickListener implements View.OnClickListener {
	private QuestionView view;
	
	QnaCloseClickListener(QuestionView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		this.view.fireDialogEvent();
    }
}
