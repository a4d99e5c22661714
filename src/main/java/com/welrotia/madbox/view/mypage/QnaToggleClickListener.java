/*
 * Click listener that shows the question form and hides the web list, if there is one.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QnaToggleClickListener implements View.OnClickListener {
	private QuestionView view;
	
	QnaToggleClickListener(QuestionView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		this.view.questionLayout.setVisibility(View.VISIBLE);
		
		// The null check lets this run before the web view exists.
		if (this.view.webView != null) {
			this.view.webView.setVisibility(View.GONE);
		}
    }
}
