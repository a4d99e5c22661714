/*
 * Builds one button per answer in list order, all sharing this view's onClick. The click compares
 * the button's text with correct, so two answers with the same text would both complete the
 * module.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Quiz module: the question with one button per answer. The answer whose text equals correct
 * completes the module; another answer toasts and the quiz stays.
 */
public class Quiz extends ModuleBasicView {

	public Quiz(Context context, ModuleItem item, ModuleApi listener) {
		super(context, item, listener);
		LayoutInflater.from(context).inflate(R.layout.module_quiz, this, true);
		((TextView) findViewById(R.id.module_question_text)).setText(item.getActivity().getQuestion());
		LinearLayout answerLayout = (LinearLayout) findViewById(R.id.module_answer_layout);
		// An empty answer list shows the question with no buttons, so the module cannot be
		// completed.
		for (String answer : item.getActivity().getAnswer()) {
			Button button = new Button(context);
			button.setText(answer);
			button.setOnClickListener(this);
			answerLayout.addView(button);
		}
	}

	@Override
	public void onClick(View v) {
		// Exact, case-sensitive text match: "A " with a trailing space does not equal "A".
		if (((Button) v).getText().toString().equals(item.getActivity().getCorrect())) {
			complete();
		} else {
			Toast.makeText(getContext(), "정답이 아닙니다. 다시 골라 주세요.", Toast.LENGTH_SHORT).show();
		}
	}
}
