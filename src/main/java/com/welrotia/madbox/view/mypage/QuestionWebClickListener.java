/*
 * Shows the support list page in place of the question form. The page's web view is created and
 * inserted on the first click and reused after that. The form and progress layout are hidden on
 * every click.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.RelativeLayout;

import com.welrotia.madbox.util.ApiConfig;

final class QuestionWebClickListener implements View.OnClickListener {

	private QuestionView view;

	QuestionWebClickListener(final QuestionView owner){
		this.view = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		// The null check makes creation happen once, so repeated clicks never add a second web
		// view.
		if (view.webView == null) {
			view.webView = new MypageWeb(view.getContext(), ApiConfig.baseUrl + "/ko/api/support/qna", "1:1문의");
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The web view is inserted at child index 1 of bodyLayout, so it sits after the first
			// child and before the rest.
			view.bodyLayout.addView(view.webView, 1, params);
		}else {
			view.webView.setVisibility(View.VISIBLE);
		}
		
		// Hiding the progress layout here also ends the spinner that sendQuestion started, when
		// showQuestionList calls this method.
		view.progressLayout.setVisibility(View.GONE);
		view.questionLayout.setVisibility(View.GONE);
	}
}
