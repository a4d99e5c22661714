package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QnaResetClickListener implements View.OnClickListener {
	private QuestionView view;
	
	QnaResetClickListener(QuestionView view) {
		this.view = view;
	} 
	
	@Override
	public void onClick(View v) {
		view.sendQuestion();
    }
}
