/*
 * Handles the result of submitting a question. Success clears the input, switches back to the
 * list, reloads the question page and hides the keyboard. Failure only hides the progress layout.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.util.ApiConfig;

final class QnaSubmitResultHandler implements ResultCallback<Prod> {
	private QuestionView view;
	
	QnaSubmitResultHandler(QuestionView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(Prod data) {
		this.view.progressLayout.setVisibility(View.GONE);
		this.view.bodyEdit.setText("");
		
		QuestionView.showQuestionList(this.view);
		
		// 메시지 입력 후 목록을 다시 로딩
		this.view.webView.loadUrl(ApiConfig.baseUrl + "/ko/api/support/qna");
		
		// 목록 버튼을 선택 상태로
		this.view.webButton.setChecked(true);
		
		// The keyboard is closed using the body field's window token, because that field held
		// focus while the question was typed.
		InputMethodManager imm = (InputMethodManager)this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.view.bodyEdit.getWindowToken(), 0);
	}

	@Override
	public void onFailure(String msg) {
		// The typed text is kept, so it can be sent again.
		this.view.progressLayout.setVisibility(View.GONE);
	}

}
