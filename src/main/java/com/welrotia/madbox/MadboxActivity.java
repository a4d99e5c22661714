/*
 * Main screen that shows the user's point balance, a three-tab indicator view and a first-visit
 * tutorial overlay. onCreate registers a MadboxInitListener with the MadboxController singleton,
 * builds the tabs and calls updateReward(true). Later focus changes call updateReward(false),
 * which refreshes only the balance. Controller callbacks move or refresh the indicator, update the
 * balance and open the purchase dialog. tutorialView is set when the overlay is added and cleared
 * whenever onKeyUp or TutorialCloseListener removes it.
 */
package com.welrotia.madbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrotia.madbox.item.BasicItem;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.UiUtils;
import com.welrotia.madbox.view.BasicView;
import com.welrotia.madbox.view.tutorial.TutorialView;

import java.util.ArrayList;

public class MadboxActivity extends Activity {

	private static String logTag = "MadboxActivity";
	RelativeLayout mainLayout;
	TextView rewardText;
	BasicView indicatorView = null;
	private ArrayList<BasicItem> items = new ArrayList<BasicItem>();
	MadboxController dataManager = null;
	TutorialView tutorialView = null;
	InitResult initResult;

	/**
	 * Reads the controller's init response and shows current_point, formatted by UiUtils plus a
	 * suffix, only when the product, its result set and the point are all non-null. The tutorial
	 * opens only when isTutorial is true and first_visit is exactly "true", so focus changes never
	 * open it. initResult is kept for showTutorial and TutorialCloseListener.
	 */
	private void updateReward(boolean isTutorial) {
		InitProd prod = (InitProd) dataManager.getInitJson(
				getApplicationContext()).getProd();
		if (prod != null) {
			initResult = prod.getResult_set();
			if (initResult != null) {
				String point = initResult.getCurrent_point();
				if (point != null)
					rewardText.setText(UiUtils.formatNumber(point) + "원");

				if (isTutorial && "true".equals(initResult.getFirst_visit()))
					showTutorial();
			}
		}
	}

	/**
	 * Does nothing until updateReward has stored an initResult; the overlay uses that result's
	 * tutorial image and is added on top of mainLayout.
	 */
	final void showTutorial() {
		if (initResult != null) {
			tutorialView = new TutorialView(this.getApplicationContext(),
					initResult.getTutorial_image());

			tutorialView.setTutorialListener(new TutorialCloseListener(this));

			mainLayout.addView(tutorialView);
		}
	}

	/**
	 * The positive button gets CancelClickListener, whose click runs no code, and the negative
	 * button gets ConfirmClickListener, which opens the full-screen dialog.
	 */
	protected final Dialog createPurchaseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("쿠폰이 지급되었습니다. \n쿠폰함을 확인하시겠습니까?");
		builder.setPositiveButton("취소", new CancelClickListener(this));
		builder.setNegativeButton("확인", new ConfirmClickListener(this));
		return builder.create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_madbox);
		mainLayout = (RelativeLayout) findViewById(R.id.main_body_layout);

		dataManager = MadboxController.getInstance();
		dataManager.setCallback(new MadboxInitListener(this));

		rewardText = (TextView) findViewById(R.id.reward_text);
		indicatorView = (BasicView) findViewById(R.id.viewpager_indicator_view);
		// Three tabs in display order, each with a layout and on/off icons; setupLayout receives
		// the list only after all three are added.
		items.add(new BasicItem("Quest", R.layout.quest_view_madbox,
				R.drawable.game_on_madbox, R.drawable.game_off_madbox));
		items.add(new BasicItem("Store", R.layout.store_view_madbox,
				R.drawable.store_on_madbox, R.drawable.store_off_madbox));
		items.add(new BasicItem("Mypage", R.layout.mypage_view_madbox,
				R.drawable.mypage_on_madbox, R.drawable.mypage_off_madbox));
		indicatorView.setupLayout(items);
		((Button) findViewById(R.id.close_button))
				.setOnClickListener(new CloseClickListener(this));
		updateReward(true);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.logWarning(logTag, "key Code : " + keyCode);

		// Back closes the tutorial overlay and consumes the event only while the overlay is
		// showing; otherwise the default handling runs, which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && tutorialView != null) {
			mainLayout.removeView(tutorialView);
			tutorialView = null;
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logWarning(logTag, "onPause ");
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.logWarning(logTag, "onStart ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.logWarning(logTag, "onStop");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		updateReward(false);
	}
}
