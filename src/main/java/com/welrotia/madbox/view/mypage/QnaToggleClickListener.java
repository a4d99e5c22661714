package com.welrotia.madbox.view.mypage;

import android.view.View;

/**
 * Shows the question form and hides the web list. If webView is null, only the form is shown.
 */
final class QnaToggleClickListener implements View.OnClickListener {
	private QuestionView nview;
	
	QnaToggleClickListener(QuestionView view) {
		this.nview = view;
	} 
	
	@Override
	public void onClick(View v) {
		this.nview.questionLayout.setVisibility(View.VISIBLE);
		
		if (this.nview.webView != null) {
			this.nview.webView.setVisibility(View.GONE);
		}
    }
}
