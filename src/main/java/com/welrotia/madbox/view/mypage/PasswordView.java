/*
 * Lets the user change the store password. onFinishInflate wires the close, reset and save
 * buttons, renders two HTML descriptions and keeps the three input fields. savePassword checks the
 * new password locally before posting the old and new values. requestForgotPassword posts a reset
 * request. Both requests use passwordListener for the reply.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

public class PasswordView extends MypageBaseView {

	EditText newPasswordEdit;
	EditText oldPasswordEdit;
	EditText confirmPasswordEdit;
	
	/**
	 * Shared by the save and reset requests, so it handles both kinds of reply.
	 */
	ResultCallback<Prod> passwordListener = new PasswordResultHandler(
			PasswordView.this);

	public PasswordView(Context context) {
		super(context);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasswordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// The new password must be at least 6 characters and match the confirmation
	static void savePassword(PasswordView view) {
		// Reads all three fields at call time, so they must have been found in onFinishInflate
		// first.
		String newPassword = view.newPasswordEdit.getText().toString();
		String oldPassword = view.oldPasswordEdit.getText().toString();
		String confirmPassword = view.confirmPasswordEdit.getText().toString();
		// length > 5 means 6 or more characters. "abc123" twice passes, "abc12" twice fails, and
		// "abc123" with "abc124" fails on equals; each failure ends in the toast.
		if (newPassword.length() > 5 && confirmPassword.length() > 5 && newPassword.equals(confirmPassword)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("old_password", oldPassword);
			params.put("new_password", newPassword);
			new GeneralJson<Prod>(view.getContext()).requestData(view.passwordListener, "/ko/api/my/set_store_password", params, Prod.class);
		} else {
			Toast.makeText(view.getContext(), "비밀번호 확인해 주세요", Toast.LENGTH_SHORT).show();
		}
	}

	static void requestForgotPassword(PasswordView view) {
		new GeneralJson<Prod>(view.getContext()).requestData(view.passwordListener, "/ko/api/support/forgot_store_password", Prod.class);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		Button closeButton = (Button) findViewById(R.id.close_password_button);
		closeButton.setOnClickListener(new PasswordCloseClickListener(
				PasswordView.this));

		// The button with id save_button gets the reset listener, and the one with id
		// search_button below gets the save listener.
		Button forgotPasswordButton = (Button) findViewById(R.id.save_button);
		forgotPasswordButton.setOnClickListener(new PasswordResetClickListener(
				PasswordView.this));

		Button saveButton = (Button) findViewById(R.id.search_button);
		saveButton.setOnClickListener(new PasswordSaveClickListener(
				PasswordView.this));

		TextView subPasswordTxt = (TextView) findViewById(R.id.sub_password_text);
		subPasswordTxt.setText(Html.fromHtml(getResources().getString(
				R.string.store_sub_password_desc)));

		TextView passwordDescTxt = (TextView) findViewById(R.id.password_desc);
		passwordDescTxt.setText(Html.fromHtml(getResources().getString(
				R.string.store_password_desc)));
		
		// Assigned last; savePassword reads these, so they must be set before any save click
		// reaches it.
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
		oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
		
	}

}
