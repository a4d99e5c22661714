/*
 * Submits the entered SMS certification number, together with the form fields, for verification;
 * the reply goes to InputView's verifyCallback.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class VerifyClickListener implements View.OnClickListener {

	private InputView owner;
	
	VerifyClickListener(final InputView owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		
		GeneralJson requestor = new GeneralJson<Prod>(this.owner.getContext());
		HashMap<String, String> arg = null;
		
		String name = this.owner.nameText.getText().toString();
		String number = this.owner.phoneText.getText().toString();
		String birthday = this.owner.birthdayText.getText().toString();
		String email = this.owner.emailText.getText().toString();

		String gender = "";
		
		int checkId = this.owner.genderRadio.getCheckedRadioButtonId();
		
		if(checkId == R.id.man_radiobutton) {
			
			gender = "m";
		} else if(checkId == R.id.woman_radiobutton) {
			
			gender = "f";
		}
		
		// Parameters are built only when all five form values are present and a gender is chosen.
		// An empty certification number also leaves arg null.
		if(name.length() > 0
				&& number.length() > 0
				&& birthday.length() > 0
				&& gender.length() > 0
				&& email.length() > 0 ) {
			
			String certificationNumber = this.owner.certificationNumberText.getText().toString();
			
			if(certificationNumber.length() > 0) {
				
				arg = new HashMap<String, String>();
				arg.put("sms_cert_no", certificationNumber);
				arg.put("name", name);
				arg.put("phone_no", number);
				arg.put("birth_date", birthday);
				arg.put("gender", gender);
				arg.put("resend", "n");
				arg.put("email", email);
			}
		}
		
		// Any missing value, not just a missing certification number, ends in the same toast with
		// no request sent. Unlike the send request, change_device and new_user are not included.
		if(null != arg) {
			
			requestor.requestData(owner.verifyCallback, "/ko/api/sign/verify_certification",
					arg, Prod.class);
		} else {
			
			this.owner.showToast("인증번호가 올바르지 않습니다.");
		}
	}

}
