/*
 * A support form. The user writes a question and can ask for an email reply, or switches to a web
 * page that lists earlier questions. sendQuestion posts the text with the reply flag, shows the
 * progress layout and leaves the result to QnaSubmitResultHandler. showQuestionList reuses
 * QuestionWebClickListener so that the list page and the hidden form look the same after a send as
 * after a button press. The view fields are set in onFinishInflate, and none of the methods work
 * before it runs.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

public class QuestionView extends MypageBaseView {
	
	RelativeLayout progressLayout;
	LinearLayout bodyLayout, questionLayout;
	CheckBox profileCheck;
	EditText bodyEdit;
	
	/**
	 * Created lazily by QuestionWebClickListener on first use and reused after that.
	 */
	MypageWeb webView;
	RadioButton webButton;
	
	/**
	 * Replaced on every send, so only the latest request is referenced here.
	 */
	GeneralJson<Prod> jsonLoader;
	ResultCallback<Prod>callback;

	/**
	 * This constructor is used when the view is inflated from XML. Both constructors create the
	 * callback, so a send works whichever one built the view.
	 */
	public QuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		callback = new QnaSubmitResultHandler(this);
	}
	
	public QuestionView(Context context) {
		super(context);
		callback = new QnaSubmitResultHandler(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// These ids must exist in the inflated layout. A missing button would throw when its
		// listener is set below.
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		questionLayout = (LinearLayout) findViewById(R.id.question_layout);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		profileCheck = (CheckBox) findViewById(R.id.profile_check);
		bodyEdit = (EditText) findViewById(R.id.quest_body_edit);
		
		Button closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new QnaCloseClickListener(this));
		Button sendButton = (Button) findViewById(R.id.save_question_button);
		sendButton.setOnClickListener(new QnaSendClickListener(this));
		RadioButton questButton = (RadioButton) findViewById(R.id.question_button);
		questButton.setOnClickListener(new QnaToggleClickListener(this));
		webButton = (RadioButton) findViewById(R.id.question_web_button);
		webButton.setOnClickListener(new QuestionWebClickListener(this));
	}

	// Posts the entered question; an empty text only shows a hint.
	void sendQuestion() {
		String contents = bodyEdit.getText().toString();
		// The text is sent exactly as typed. Whitespace alone counts as content.
		if (contents != null && contents.length() > 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The checkbox maps to the reply_to_email parameter, as "y" when checked and "n"
			// otherwise.
			if (profileCheck.isChecked()) {
				params.put("reply_to_email", "y");
			} else {
				params.put("reply_to_email", "n");
			}
			params.put("contents", contents);
			jsonLoader = new GeneralJson<Prod>(getContext());
			jsonLoader.requestData(callback, "/ko/api/support/question", params, Prod.class);
			// The progress layout is shown only after the request has been issued.
			// QuestionWebClickListener hides it again when the list page appears.
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(getContext(), "내용을 입력하세요.", Toast.LENGTH_SHORT).show();
		}
	}

	// After a sent question: shows the list page as the list button does, which hides the form.
	static void showQuestionList(QuestionView view) {
		new QuestionWebClickListener(view).onClick(view.webButton);
	}
}
