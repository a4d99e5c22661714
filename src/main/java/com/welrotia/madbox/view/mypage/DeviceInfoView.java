/*
 * Builds the device-change notice screen. The context-only constructor inflates its layout, fills
 * two descriptions from HTML string resources, and sends the member and non-member buttons to
 * their own listeners. The AttributeSet constructor does none of this setup.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.view.certification.CertificationView;

public class DeviceInfoView extends CertificationView {


	public DeviceInfoView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.certification_device_view_madbox, this, true);
		
		TextView desc1Text = (TextView) findViewById(R.id.desc1_text);
		// Html.fromHtml renders the resource's markup as styled text rather than showing the tags.
		desc1Text.setText(Html.fromHtml(getResources().getString(R.string.device_desc_1)));
		
		TextView desc2Text = (TextView) findViewById(R.id.desc2_text);
		desc2Text.setText(Html.fromHtml(getResources().getString(R.string.device_desc_2)));
		
		Button memberButton = (Button) findViewById(R.id.member_button);
		memberButton.setOnClickListener(new DeviceInfoMemberClickListener(this));
		
		Button nomemberButton = (Button) findViewById(R.id.nomember_button);
		nomemberButton.setOnClickListener(new DeviceInfoNonMemberClickListener(this));
		
	}

	public DeviceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds nothing beyond the superclass; setup happens in the context-only constructor.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
}
