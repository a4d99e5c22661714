/*
 * Requests an SMS certification number for the details entered on InputView. It reads the form and
 * builds request parameters only when every field is filled and a gender is chosen. For type 4 it
 * also checks terms agreement. It then sends the request and starts the countdown timer and the
 * SMS receiver.
 */
package com.welrotia.madbox.view.certification;

import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;
import java.util.Timer;

final class SendCertificationClickListener implements View.OnClickListener {

	private InputView owner;
	
	SendCertificationClickListener(final InputView owner) {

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
		
		// Gender stays empty when neither radio button is checked, which fails the check below.
		int checkId = this.owner.genderRadio.getCheckedRadioButtonId();
		
		if(checkId == R.id.man_radiobutton) {
			
			gender = "m";
		} else if(checkId == R.id.woman_radiobutton) {
			
			gender = "f";
		}
		
		if(name.length() > 0
				&& number.length() > 0
				&& birthday.length() > 0
				&& gender.length() > 0
				&& email.length() > 0) {
			
			// arg stays null unless all five values are non-empty, and null triggers the
			// validation toast below. change_device and new_user are passed as the dialog received
			// them, and resend is always n.
			arg = new HashMap<String, String>();
			arg.put("change_device", owner.changeDevice);
			arg.put("new_user", owner.newUser);
			arg.put("name", name);
			arg.put("phone_no", number);
			arg.put("birth_date", birthday);
			arg.put("gender", gender);
			arg.put("resend", "n");
			arg.put("email", email);
		}
		
		boolean goNext = true;
		
		// Only type 4 shows the terms checkboxes, so agreement is required only then; a single
		// unchecked box blocks the request.
		if(4 == this.owner.type) {
			
			for(CheckBox box : this.owner.checkBoxes) {
				
				if(false == box.isChecked()) {
					
					goNext = false;
				}
			}
		}
		
		// When agreement is missing, only the terms toast appears, even if fields are also empty.
		if(!goNext) {
			
			Toast.makeText(owner.getContext(), "약관에 동의해 주세요", Toast.LENGTH_SHORT).show();
		}
		
		if(goNext) {
			
			if(null != arg) {
				
				requestor.requestData(owner.requestCallback, "/ko/api/sign/request_certification", arg, Prod.class);

				this.owner.loadingText.setVisibility(View.VISIBLE);
				
				// A second tap replaces the first tap's timer and receiver, so those are released.
				this.owner.stopTimer();
				this.owner.clearSmsReceiver();
				// 인증 번호 문자 응답 시간
		    	this.owner.timer = new Timer();
				// Runs CountdownTask after 1 ms and then every 1000 ms on the Timer's background
				// thread until stopTimer or finishTimer cancels it.
				this.owner.timer.schedule(new CountdownTask(this.owner), 1, 1000);
		    	
		    	// 인증번호 문자 받기
				this.owner.smsReceiver = new SmsReceiver(this.owner);
				IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

				this.owner.getContext().registerReceiver(this.owner.smsReceiver, smsFilter);
			} else {
				
				Toast.makeText(owner.getContext(), "휴대폰 본인 인증을 위하여 정확한 정보를 입력해 주세요.",
						Toast.LENGTH_SHORT).show();
			}
		}		
	}
}
