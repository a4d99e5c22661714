/*
 * Hosts the device-change flow. On inflation it wires the close button and shows step 7.
 * showCertification puts in the view for a given step and attaches the shared
 * certificationListener so that view can report back.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.FrameCallback;
import com.welrotia.madbox.view.certification.CertificationView;
import com.welrotia.madbox.view.certification.InputView;

public class DeviceView extends MypageBaseView {

	LinearLayout bodyLayout;
	
	CertificationView certificationView;
	private FrameCallback certificationListener = new DeviceViewListener(this);
	
	public DeviceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeviceView(Context context) {
		super(context);
	}

	/**
	 * Step 7 builds a DeviceInfoView and step 12 an InputView. Any other step leaves
	 * certificationView null and shows a toast instead of adding a view. Each view that is built
	 * is appended to bodyLayout.
	 */
	final void showCertification(int step) {
		switch(step) {
			case 7:
				certificationView = new DeviceInfoView(getContext());
				break;

			case 12:
				certificationView = new InputView(getContext(), 
						 4,
						 "y",
						 "n");
				break;
			default:
				certificationView = null;
				Toast.makeText(getContext(), "구현 중입니다.", Toast.LENGTH_SHORT).show();
				break;
		}
		if (certificationView != null) {
			certificationView.setCertificationListener(certificationListener);
			bodyLayout.addView(certificationView);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		Button closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new DeviceViewClickListener(this));
		
		// Must be found before showCertification(7), which adds its view into this layout.
		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		
		showCertification(7);
		
	}
	
}
