/*
 * Shows one "my page" screen inside a styled, title-less dialog, chosen by an integer action code.
 * The constructor maps each code to either a view inflated from a layout or a MypageWeb page that
 * loads a server path under ApiConfig.baseUrl with a title. It then adds that view to the dialog's
 * container and registers the dialog as the view's callback. When the view reports it is finished
 * through onDone, the dialog dismisses itself.
 */
package com.welrotia.madbox.view.mypage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.SimpleCallback;
import com.welrotia.madbox.util.ApiConfig;

public class MypageDialog extends Dialog implements SimpleCallback {
	/**
	 * Container from the dialog layout that receives the chosen content view; the lookup only
	 * works after setContentView has run.
	 */
	private RelativeLayout mypageLayout;
	
	/**
	 * Valid action codes are 0 to 11, 13 and 15 to 20; any other value, such as 12, 14, 21 or a
	 * negative number, falls through to the default branch.
	 */
	public MypageDialog(Context context, int action) {
		super(context, R.style.dialog_style);
		// The no-title feature must be requested before setContentView, or the platform throws
		// once content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_mypage_madbox);	
    	
		mypageLayout = (RelativeLayout)findViewById(R.id.mypage_layout);
		
    	//레이아웃 분기 처리
		MypageBaseView contentView = null;
    	// The codes come in pairs: some inflate a native screen, and others wrap a web page; codes
    	// 8 and 15, and codes 9 and 16, load the same paths under different titles.
    	switch (action) {
    	// 프로필변경
	    case 0: 
	    	// The cast requires the root of the inflated layout to be a MypageBaseView subclass.
	    	// Because the layout is inflated with a null parent, its root layout parameters are
	    	// ignored until addView attaches it.
	    	contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.mypage_profile_view_madbox, null);	
            break;  
        // 비밀번호변경
    	case 1:
    		contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.mypage_password_view_madbox, null);	
            break;
        // 쿠폰함
    	case 2:
    		contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.mypage_couponbox_view_madbox, null);	
            break;
        // 포인트    
    	case 3:
    		contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.mypage_point_view_madbox, null);	
            break;
        // 공지사항                                                                                         
    	case 4:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/support/notice", "공지사항");	
            break;
        // 자주하는 질문                                                                                         
    	case 5:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/support/faq", "자주하는 질문");	
            break;
        // 1대1 문의                                                                                         
    	case 6:
    		contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.mypage_question_view_madbox, null);	
            break;
        // 기기 설정                                                                                         
    	case 7:
    		contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.mypage_device_view_madbox, null);	
            break;
        // 이용약관                                                                                         
    	case 8:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/terms", "이용약관");	
            break;
        // 개인정보 취급방침                                                                                         
    	case 9:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/privacy", "개인정보 취급방침");	
            break;
        // 오픈소스 라이센스                                                                                         
    	case 10:
    		// Unlike the other web pages, this one and the next use a Latin title rather than a
    		// Korean one.
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/opensource", "OPENSOURCE");	
            break;
        // MADBOX                                                                                         
    	case 11:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/support/about", "MADBOX");	
            break;
        // 쿠폰함 상세   
        case 13:
        	// Code 13 is the only native screen outside the 0 to 7 range.
        	contentView = (MypageBaseView)LayoutInflater.from(getContext()).inflate(R.layout.couponbox_detail_view_madbox, null);	
            break;
        // 서비스 이용약관                                                                                         
    	case 15:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/terms", "서비스 이용약관");	
            break;
        // 개인정보 취급방침                                                                                         
    	case 16:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/privacy", "개인정보 취급방침");	
            break;
        // 개인정보이용 동의                                                                                         
    	case 17:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/personal_information_agreement", "개인정보이용 동의");	
            break;
        // 고유식별정보처리 동의                                                                                         
    	case 18:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/identification_information", "고유식별정보처리 동의");	
            break;
        // 통신사 이용약관 동의                                                                                         
    	case 19:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/terms_of_service_provider", "통신사 이용약관 동의");	
            break;
        // 서비스 이용약관 동의                                                                                         
    	case 20:
    		contentView = new MypageWeb(getContext(), ApiConfig.baseUrl + "/ko/api/policies/terms_of_service", "서비스 이용약관 동의");	
            break;
        // An unknown code shows a short toast and dismisses the dialog, then returns before
        // anything is added, so the container stays empty.
        default:
        	Toast.makeText(getContext(), "구현 중입니다.", Toast.LENGTH_SHORT).show();
        	dismiss();
            return;
    	}
    	
    	// Registering the dialog before adding the view means the view can signal completion as
    	// soon as it is attached.
    	if (contentView != null) {
			// 리스너를 등록
        	contentView.setOnDialogEvent(this);
        	
    		// 레이아웃에 표시
        	mypageLayout.addView(contentView);
    	}
	}
	
	/**
	 * Called by the content view when it is finished; this is the only place the dialog closes
	 * itself after a successful build.
	 */
	@Override
	public void onDone() {
		this.dismiss();
	}
}
