/*
 * First certification page, offering a member path and a non-member path. It inflates its layout
 * and renders an HTML description string. It then wires the member button to advance to the terms
 * page and the non-member button to close the dialog.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.welrotia.madbox.R;

public class InformationView extends CertificationView {

	public InformationView(final Context context) {
		
		super(context);
		
		this.initViews();
	}
	
	public InformationView(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
		
		this.initViews();
	}
	
	public InformationView(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
		
		this.initViews();
	}
	
	private void initViews() {
		
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.certification_information_view_madbox, this, true);
		
		TextView descText = (TextView)this.findViewById(R.id.desc_text);
		// Html.fromHtml turns the resource's markup into styled text before it is shown.
		descText.setText(Html.fromHtml(getResources().getString(R.string.no_member_desc)));
		Button memberButton = (Button)this.findViewById(R.id.member_button);
		Button nonmemberButton = (Button)this.findViewById(R.id.nomember_button);

		// Both listeners keep this view and read its listener only at click time, because the
		// dialog assigns the listener after construction.
		memberButton.setOnClickListener(new InformationMemberClickListener(this));
		nonmemberButton.setOnClickListener(new InformationNonMemberClickListener(this));
	}
}
