/*
 * Shows and edits the user's profile. Both constructors create the load and update listeners.
 * onFinishInflate finds the fields, wires the save, close and address buttons, and requests the
 * profile with profileLoadListener. showAddressDialog opens a full-screen place picker whose
 * choice goes to LocationSelectHandler along with this view.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

public class ProfileView extends MypageBaseView {


	TextView nameText;
	TextView phoneText;
	TextView birthdayText;
	TextView genderText;
	TextView placeText;
	TextView emailText;
	
    RelativeLayout progressLayout;
	
	RadioGroup marryGroup;
	
	/**
	 * Receives profile update results; it is set in both constructors.
	 */
	ResultCallback<ProfileProd> profileListener;
	private ResultCallback<ProfileProd> profileLoadListener;

	private GeneralJson<ProfileProd> profileJson;
	
	
	/**
	 * The listeners are created here, before onFinishInflate, because the load request sent there
	 * needs profileLoadListener.
	 */
	public ProfileView(Context context) {
		super(context);
		new ProfileToastHandler(this);
		profileListener = new ProfileUpdateResultHandler(ProfileView.this);
		profileLoadListener = new ProfileLoadResultHandler(ProfileView.this);
	}

	public ProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		new ProfileToastHandler(this);
		profileListener = new ProfileUpdateResultHandler(ProfileView.this);
		profileLoadListener = new ProfileLoadResultHandler(ProfileView.this);
	}

	// Opens the address dialog full screen
	static void showAddressDialog(ProfileView view, Context context) {
		// Window attributes are changed before show, so the dialog opens at MATCH_PARENT width and
		// height.
		PlaceSelectDialog dialog = new PlaceSelectDialog(context);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(attributes);
		dialog.setListener(new LocationSelectHandler(view, dialog));
		dialog.show();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.name);
		phoneText = (TextView) findViewById(R.id.phone);
		birthdayText = (TextView) findViewById(R.id.birthday);
		genderText = (TextView) findViewById(R.id.gender);
		placeText = (TextView) findViewById(R.id.place);
		emailText = (TextView) findViewById(R.id.email);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		
		Button saveProfileButton = (Button) findViewById(R.id.save_profile_button);
		saveProfileButton.setOnClickListener(new ProfileSaveClickListener(ProfileView.this));
		
		Button closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new ProfileCloseClickListener(ProfileView.this));
		
		Button addressButton = (Button) findViewById(R.id.place_button);
		addressButton.setOnClickListener(new ProfileAddressClickListener(ProfileView.this));
		
		marryGroup = (RadioGroup) findViewById(R.id.marry);
		
		// Sent last, after every field and button has been found.
		profileJson = new GeneralJson<ProfileProd>(getContext());
		profileJson.requestData(profileLoadListener , "/ko/api/my/profile", ProfileProd.class);
	}
	
	
	
}
