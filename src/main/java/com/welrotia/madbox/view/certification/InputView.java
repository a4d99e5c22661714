/*
 * Phone certification page: the user enters name, birthday, email, phone number and gender,
 * requests a code by SMS, then submits the code for verification. The send button starts the
 * request, a one-second Timer and an SMS receiver. fillCertificationNumber parses the received
 * message into the code field. The request and verify callbacks stop the timer and release the
 * receiver on errors. Fields, timer, smsReceiver and listener are package-visible so the separate
 * listener and callback classes can drive them.
 */
package com.welrotia.madbox.view.certification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.util.Logger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputView extends CertificationView {
	
	EditText nameText;
	EditText birthdayText;
	EditText emailText;
	EditText phoneText;
	EditText certificationNumberText;
	TextView loadingText;
	TextView timeText;
	RadioGroup genderRadio;
	/**
	 * Filled only when type is 4, with four boxes in a fixed order; SendCertificationClickListener
	 * then requires every one of them to be checked.
	 */
	ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	
    /**
     * Non-null only while a countdown runs; stopTimer and finishTimer cancel it and reset it to
     * null.
     */
    Timer timer = null;
	/**
	 * Non-null only while registered, so clearSmsReceiver can tell whether unregistering is
	 * needed.
	 */
	SmsReceiver smsReceiver;
	
	String newUser;
	String changeDevice;
	/**
	 * Only the first constructor sets this, and CertificationDialog passes its page number, 2,
	 * there. The other constructors leave it at 0.
	 */
	int type;

	public InputView(final Context context, final int type,
			final String changeDevice, final String newUser) {
		
		super(context);
		
		this.changeDevice = changeDevice;
		this.newUser = newUser;
		this.type = type;
		
		this.initViews();
	}
	
	public InputView(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
		
		this.initViews();
	}
	
	public InputView(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
		
		this.initViews();
	}
	
	private void initViews() {
		
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.certification_input_view_madbox, this, true);

		this.phoneText = (EditText)this.findViewById(R.id.phone_text);
		// The formatting watcher is attached before the device number is set, so that number gets
		// formatted too.
		this.phoneText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		this.phoneText.setText(getPhoneNumber());
		
		this.certificationNumberText = (EditText)this.findViewById(R.id.certification_number);
		this.nameText = (EditText)this.findViewById(R.id.name_text);
		this.birthdayText = (EditText)this.findViewById(R.id.birthday_text);
		this.emailText = (EditText)this.findViewById(R.id.email_text);
		this.loadingText = (TextView)this.findViewById(R.id.loading_view);
		this.timeText = (TextView)this.findViewById(R.id.time_text);
		this.genderRadio = (RadioGroup)this.findViewById(R.id.gender_radio);
		
		LinearLayout termLayout = (LinearLayout)this.findViewById(R.id.term_layout);
		ImageView titleImage = (ImageView)this.findViewById(R.id.titile_image);
		
		// Type 4 shows the terms rows with their checkboxes and links. Any other type, including
		// the 2 from CertificationDialog, shows the title image instead.
		if(4 == this.type) {
			
			termLayout.setVisibility(View.VISIBLE);
			
			this.checkBoxes.add((CheckBox)this.findViewById(R.id.personal_check));
			this.checkBoxes.add((CheckBox)this.findViewById(R.id.identification_check));
			this.checkBoxes.add((CheckBox)this.findViewById(R.id.provider_check));
			this.checkBoxes.add((CheckBox)this.findViewById(R.id.service_check));

			((TextView)this.findViewById(R.id.personal_text)).setOnClickListener(
					new InputPersonalTermsClickListener(this));
			((TextView)this.findViewById(R.id.identification_text)).setOnClickListener(
					new TermsIdentificationClickListener(this));
			((TextView)this.findViewById(R.id.provider_text)).setOnClickListener(
					new TermsProviderClickListener(this));
			((TextView)this.findViewById(R.id.service_text)).setOnClickListener(
					new TermsServiceClickListener(this));
		} else {
			
			titleImage.setVisibility(View.VISIBLE);
		}
		
		this.sendButton = (Button)this.findViewById(R.id.certification_send);
		this.sendButton.setOnClickListener(new SendCertificationClickListener(this));
		this.okButton = (Button)this.findViewById(R.id.certification_ok);
		this.okButton.setOnClickListener(new VerifyClickListener(this));
	}

	private Button sendButton;
	private Button okButton;
	
	/**
	 * unregisterReceiver throws for a receiver that is not registered, so the null check and the
	 * reset to null make repeated calls harmless.
	 */
	final void clearSmsReceiver() {
		
		if(null != this.smsReceiver) {
			
			this.getContext().unregisterReceiver(this.smsReceiver);
			this.smsReceiver = null;
		}
	}
	
	final void showToast(final String message) {
		
		Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Clears the countdown text as well as cancelling the timer; does nothing when no timer is
	 * running.
	 */
	final void stopTimer() {
		
		if(null != timer) {
			
			timeText.setText("");
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * 타이머를 멈추고 마지막 문구를 표시한다.
	 */
	final void finishTimer(final String text) {
		
		if(null != timer) {
			
			timeText.setText(text);
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * 받은 문자에서 6자리 인증번호를 찾아 입력한다.
	 */
	final void fillCertificationNumber(final String message) {
		
		// Takes the first run of six digits: for a message containing 1234567 the match is 123456.
		// Only the code's length is logged, never the digits.
		String code = null;
		
		Matcher matcher = Pattern.compile("[0-9]{6}").matcher(message);
		
		if(matcher.find()) {
			
			code = matcher.group();
		}
		
		Logger.logDebug("sms", " count :" + (null != code ? code.length() : 0));
		
		this.certificationNumberText.setText(code);
		// The receiver is released after the first message is handled, so later messages cannot
		// overwrite the field.
		this.clearSmsReceiver();
	}
	
	/**
	 * These initializers run before the constructor body, so both callbacks exist before any
	 * button is wired to them.
	 */
	ResultCallback<Prod> requestCallback = new InputRequestCallback(this);
	ResultCallback<Prod> verifyCallback = new VerifyResultCallback(this);
	Handler handler = new Handler();

	/**
	 * Builds an alert without showing it. Its single button runs DialogOkClickListener, which ends
	 * the flow. VerifyResultCallback shows it for result codes 0201 and 0202.
	 */
	protected final Dialog createErrorDialog(final String message) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle("기기변경");
		builder.setMessage(message);
		builder.setPositiveButton("확인", new DialogOkClickListener(this));
		return builder.create();
	}

	/**
	 * 전화번호를 반환한다.
	 */
	public String getPhoneNumber() {
		
		// Returns the line number from TelephonyManager, which may be null, with the 82 prefix
		// rewritten to a leading 0. For example, +821012345678 drops three characters and
		// 821012345678 drops two, and both become 01012345678.
		TelephonyManager telManager = (TelephonyManager)this.getContext().getSystemService(
				Context.TELEPHONY_SERVICE);
		String number = telManager.getLine1Number();
		
		Logger.logInfo("-------------", "phone number : " + number);
		
		if(null != number) {
			
			if(number.startsWith("+82") || number.startsWith("82")) {
				
				number = "0" + number.substring(number.startsWith("+82") ? 3 : 2, number.length());
			}
		}
		
		return number;
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	}
}
