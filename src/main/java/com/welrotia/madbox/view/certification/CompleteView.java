/*
 * Last certification page, which collects a marriage choice and a place and sends them as a
 * profile update. The place button opens a picker whose result lands in placeText. The next button
 * builds the request, and profileCallback closes the dialog on success.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;

public class CompleteView extends CertificationView {
	RadioGroup marriageRadio;
	TextView placeText;
	
	public CompleteView(final Context context) {
		
		super(context);
		
		this.initViews();
	}
	
	public CompleteView(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
		
		this.initViews();
	}
	
	public CompleteView(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
		
		this.initViews();
	}
	
	/**
	 * Inflates straight into this view (attach is true), so findViewById on this view reaches the
	 * inflated children.
	 */
	private void initViews() {
		
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.certification_complete_view_madbox, this, true);
		
		this.placeText = (TextView)this.findViewById(R.id.place_text);
		this.marriageRadio = (RadioGroup)this.findViewById(R.id.gender_radio);
		
		((Button)this.findViewById(R.id.place_button)).setOnClickListener(
				new PlaceButtonClickListener(this));
		((Button)this.findViewById(R.id.next_button)).setOnClickListener(
				new UpdateProfileClickListener(this));
		
	}
	
	/**
	 * Field initializers run before the constructor body, so this callback exists before any
	 * button can be tapped.
	 */
	ResultCallback<ProfileProd> profileCallback = new ProfileUpdateCallback(this);

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
	}
}
