/*
 * Terms agreement page, reached from the member button on the information page. It inflates the
 * terms layout and gives each of the six text links a listener holding this view. The personal,
 * identification, provider and service links open full-screen dialogs through UiUtils. It also
 * collects the six checkboxes and wires the all-agree and next buttons to listeners that receive
 * this view.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrotia.madbox.R;

import java.util.ArrayList;

public class TermsView extends CertificationView {

	ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	
	public TermsView(final Context context) {
		
		super(context);
		
		this.initViews();
	}
	
	public TermsView(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
		
		this.initViews();
	}
	
	public TermsView(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
		
		this.initViews();
	}
	
	private void initViews() {
		
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.certification_terms_view_madbox, this, true);
		
		((TextView)this.findViewById(R.id.terms_text)).setOnClickListener(
				new TermsPolicyClickListener(this));
		((TextView)this.findViewById(R.id.privacy_text)).setOnClickListener(
				new TermsPrivacyClickListener(this));
		((TextView)this.findViewById(R.id.personal_text)).setOnClickListener(
				new TermsPersonalClickListener(this));
		((TextView)this.findViewById(R.id.identification_text)).setOnClickListener(
				new TermsIdentificationClickListener(this));
		((TextView)this.findViewById(R.id.provider_text)).setOnClickListener(
				new TermsProviderClickListener(this));
		((TextView)this.findViewById(R.id.service_text)).setOnClickListener(
				new TermsServiceClickListener(this));
		
		// checkBoxes holds six boxes in this fixed order: terms, privacy, personal,
		// identification, provider, service. It is package-visible, and the button listeners below
		// receive this view, so they can reach both the boxes and the listener the dialog sets
		// after construction.
		this.checkBoxes.add((CheckBox)this.findViewById(R.id.terms_check));
		this.checkBoxes.add((CheckBox)this.findViewById(R.id.privacy_check));
		this.checkBoxes.add((CheckBox)this.findViewById(R.id.personal_check));
		this.checkBoxes.add((CheckBox)this.findViewById(R.id.identification_check));
		this.checkBoxes.add((CheckBox)this.findViewById(R.id.provider_check));
		this.checkBoxes.add((CheckBox)this.findViewById(R.id.service_check));
		
		((Button)this.findViewById(R.id.all_agree_button)).setOnClickListener(
				new TermsCheckAllListener(this));
		((Button)this.findViewById(R.id.next_button)).setOnClickListener(
				new TermsAgreeClickListener(this));
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	}

}
