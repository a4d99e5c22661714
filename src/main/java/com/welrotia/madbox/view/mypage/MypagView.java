/*
 * Builds the my-page menu grid. onFinishInflate creates eleven items, each pairing an icon, a
 * label and an action code, and binds them to the grid with a click listener that gets the same
 * list. requestInit and showTutorial are static entry points that go through the MadboxController
 * singleton. requestInit loads init data into initListener.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.manager.MadboxController;

import java.util.ArrayList;
import java.util.List;

public class MypagView extends RelativeLayout {

	AQuery viewHelper;
	
	/**
	 * Starts at -1, below every action code.
	 */
	int selectedActionType = -1;
	
	/**
	 * Receives the result of requestInit's init/loading request.
	 */
	ResultCallback<InitProd> initListener = new MypageInitCallback(this);
	

	public MypagView(Context context) {
		super(context);
	}

	public MypagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 마이페이지 메뉴 생성
	 * @param drawableId 아이콘 이미지 id
	 * @param title 메뉴 타이틀
	 * @param actionType 메뉴의 동작 코드
	 * 
	 */
	private MypageMenuItem createMenuItem(int drawableId, String title, int actionType) {
		// Fields are assigned directly; the item's place in the list, not its actionType, decides
		// its grid position.
		MypageMenuItem item = new MypageMenuItem(MypagView.this);
		item.iconId = drawableId;
		item.label = title;
		item.actionType = actionType;
		return item;
	}

	static void requestInit(MypagView view) {
		MadboxController.getInstance().getInitJson(view.getContext()).requestData(view.initListener, "/ko/api/init/loading", InitProd.class);
	}

	static void showTutorial(MypagView view) {
		MadboxController.getInstance().notifyOpen();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		viewHelper = new AQuery(MypagView.this);
	
		List<MypageMenuItem> list = new ArrayList<MypageMenuItem>();
		
		// Action codes run 0 through 8, then 11 and 14. Codes 9, 10, 12 and 13 have no item, so a
		// code is not a position: "MADBOX" sits at index 9 with code 11.
		list.add(createMenuItem(R.drawable.mypage_profile_selector, "프로필", 0));
		list.add(createMenuItem(R.drawable.mypage_password_selector, "비밀번호", 1));
		list.add(createMenuItem(R.drawable.mypage_coupong_selector, "쿠폰박스", 2));
		list.add(createMenuItem(R.drawable.mypage_saved_selector, "사용내역", 3));
		list.add(createMenuItem(R.drawable.mypage_notice_selector, "공지사항", 4));
		list.add(createMenuItem(R.drawable.mypage_question_selector, "자주하는질문", 5));
		list.add(createMenuItem(R.drawable.mypage_1_1_question_selector, "1:1문의", 6));
		list.add(createMenuItem(R.drawable.mypage_device_change_selector, "기기변경",  7));
		list.add(createMenuItem(R.drawable.mypage_access_terms_selector, "이용약관", 8));
		list.add(createMenuItem(R.drawable.mypage_madbox_selector, "MADBOX", 11));
		list.add(createMenuItem(R.drawable.mypage_tutorial_selector, "튜토리얼", 14));
		
		MypageMenuAdapter adapter = new MypageMenuAdapter(MypagView.this, getContext(), R.layout.grid_mypage_item_madbox, list);
		// The listener gets the same list the adapter shows, so a clicked position maps to that
		// item and its actionType.
		viewHelper.id(R.id.grid).adapter(adapter).itemClicked(new MypageMenuClickListener(MypagView.this, list));
		
	}
	
}
