/*
 * Runs a multi-page certification flow inside a dialog, keeping one page view at a time in the
 * container layout. The constructor inflates the dialog and shows the requested page. Pages then
 * report through a shared FrameCallback: onProgress swaps to another page and onComplete closes
 * the dialog. CertificationDialogListener handles both and reads certificationView and container
 * directly.
 */
package com.welrotia.madbox.view.certification;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.FrameCallback;

public final class CertificationDialog extends Dialog {
	
	CertificationView certificationView = null;
	
	private String newUser;
	private String changeDevice;

	RelativeLayout container;
	
	/**
	 * 생성자
	 */
	public CertificationDialog(final Context context, final int page,
			final String changeDevice, final String newUser) {
		
		// The window feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		super(context, R.style.dialog_style);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_certification_madbox);
        
        this.container = (RelativeLayout)this.findViewById(R.id.certification_layout);
        
        // Both values are stored before showPage runs, because page 2 passes them to InputView.
        this.changeDevice = changeDevice;
        this.newUser = newUser;
        
        this.showPage(page);
	}
	
	/**
	 * 콜백 리스너
	 */
	private FrameCallback listener = new CertificationDialogListener(this);
	
	/**
	 * Maps page 0 to InformationView, 1 to TermsView, 2 to InputView and 3 to CompleteView. The
	 * listener field initializer runs before the constructor body, so even the first page gets a
	 * non-null callback.
	 */
	final void showPage(final int page) {
		
		switch(page) {
		
		case 0:
			this.certificationView = new InformationView(this.getContext());
			break;
		case 1:
			this.certificationView = new TermsView(this.getContext());
			break;
		case 2:
			this.certificationView = new InputView(this.getContext(), page,
					changeDevice, newUser);
			break;
		case 3:
			this.certificationView = new CompleteView(this.getContext());
			break;
		// Any other page number adds no view and closes the dialog after a toast.
		default:
			this.certificationView = null;
			
			Toast.makeText(this.getContext(), "구현 중입니다.", Toast.LENGTH_SHORT).show();
			this.dismiss();
			break;
		}
		
		if(null != this.certificationView) {
			
			this.certificationView.setCertificationListener(this.listener);
			this.container.addView(this.certificationView);
		}
	}
}
