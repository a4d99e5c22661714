/*
 * Detail screen for one ad named by the "ad_id" intent extra. onCreate wires the views, gives the
 * ModuleManager singleton moduleLayout as its container and registers a ModuleCallbackListener so
 * controller open and close actions finish this screen. loadDetail then requests the ad detail,
 * and ModuleDataListener fills the image, texts and reward pager before setting moduleResult and
 * showing callButton. participate needs that result, and the back key and leaving the app are
 * routed to ModuleManager.
 */
package com.welrotia.madbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.item.ModuleProd;
import com.welrotia.madbox.item.ModuleResult;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.manager.ModuleManager;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MadboxModuleActivity extends Activity {

	private static String logTag = "MadboxModuleActivity";
	/**
	 * Set by ModuleDataListener after a successful detail response; participate does nothing while
	 * it is null.
	 */
	ModuleResult moduleResult;
	private RelativeLayout moduleLayout;
	ModuleManager moduleManager = null;
	private String adId = null;
	Button callButton;
	ViewPager viewPager;
	/**
	 * Created with moduleLayout as root, so the id(...) lookups in ModuleDataListener search
	 * inside that layout.
	 */
	AQuery imageLoader;
	ProgressBar progressBar;
	ArrayList<ImageView> imageViews;
	private int position = 0;

	private GeneralJson<ModuleProd> jsonRequester;

	private ResultCallback<ModuleProd> moduleListener = new ModuleDataListener(
			this);

	@SuppressLint("NewApi")
	private void loadDetail(String adId) {
		// A null id finishes the screen without a request; otherwise the progress bar is shown and
		// the detail response goes to moduleListener.
		if (adId == null) {
			finish();
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ad_id", adId);
		jsonRequester.requestData(moduleListener, "/ko/api/ad/detail_item", map,
				ModuleProd.class);
	}

	// Starts the mission of the loaded ad, or explains why it can't be started.
	static void participate(MadboxModuleActivity activity) {
		if (activity.moduleResult != null
				&& activity.moduleResult.getParticipation() != null) {
			// The point comes from the controller's init result; Integer.valueOf throws if
			// current_point is null or not numeric.
			InitResult initResult = ((InitProd) MadboxController.getInstance()
					.getInitJson(activity.getApplicationContext()).getProd())
					.getResult_set();
			int point = Integer.valueOf(initResult.getCurrent_point());
			// Checks run in order: an already rewarded mission only toasts, then a non-active
			// member with more than 1000 points gets the certification dialog (member_fl "n" with
			// 1500 points does; exactly 1000 points proceeds to start the mission).
			if ("true".equals(activity.moduleResult.getParticipation().getState())) {
				activity.showToast("선물을 받은 미션입니다.");
			} else if (!"active".equals(initResult.getMember_fl()) && point > 1000) {
				UiUtils.showCertificationDialog(activity, 0, "n", "y");
			} else {
				UiUtils.disableClickBriefly(activity.callButton);
				String state = activity.moduleManager
						.startModules(activity.moduleResult);
				String adId = activity.moduleResult.getParticipation()
						.getParameters().getAd_id();
				String url = activity.moduleResult.getParticipation().getUrl();
				// "true" and "installed" both call notifyInstalled with the participation URL and
				// ad id, differing only in the "n"/"y" flag; "no_data" toasts and closes; any
				// other state does nothing more.
				if ("true".equals(state)) {
					activity.moduleManager.notifyInstalled(url, "n", adId);
				} else if ("installed".equals(state)) {
					activity.moduleManager.notifyInstalled(url, "y", adId);
				} else if ("no_data".equals(state)) {
					activity.showToast("미션 정보가 정상적이지 않습니다.");
					activity.moduleManager.closeOrFinish();
				}
			}
		}
	}

	final void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds one pager page per reward whose type is not "point", loading its image through
	 * AQuery; when every reward is a point, a single placeholder page is used. For example,
	 * [point, coupon, coupon] gives two pages and [point] gives the placeholder.
	 */
	public final void showRewards(ArrayList<ModuleReward> rewards) {

		ArrayList<ImageView> imageviews = new ArrayList<ImageView>();

		boolean isCoupon = false;
		for (ModuleReward reward : rewards) {
			if (!"point".equals(reward.getType())) {
				ImageView imageView = new ImageView(this.getApplicationContext());
				imageLoader.id(imageView).image(reward.getImage());
				imageviews.add(imageView);
				isCoupon = true;
			}
		}
		if (!isCoupon) {
			ImageView imageView = new ImageView(this.getApplicationContext());
			imageLoader.id(imageView).image(R.drawable.no_coupon_madbox);
			imageviews.add(imageView);
		}
		viewPager.setAdapter(new ModulePagerAdapter(MadboxModuleActivity.this,
				imageviews));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_module_madbox);

		moduleLayout = (RelativeLayout) findViewById(R.id.module_layout);

		moduleManager = ModuleManager.getInstance(this);
		moduleManager.setContainer(moduleLayout);
		MadboxController.getInstance().setActionListener(
				new ModuleCallbackListener(this));

		jsonRequester = new GeneralJson<ModuleProd>(
				this.getApplicationContext());
		progressBar = (ProgressBar) findViewById(R.id.ad_progressbar);

		findViewById(R.id.detail_image);
		findViewById(R.id.module_scroll);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		((TextView) findViewById(R.id.quest_copuon_desc_text))
				.setText(Html.fromHtml(getResources().getString(
						R.string.quest_coupon_desc)));
		((Button) findViewById(R.id.close_button))
				.setOnClickListener(new FinishClickListener(this));
		((Button) findViewById(R.id.left_button))
				.setOnClickListener(new PrevClickListener(this));
		((Button) findViewById(R.id.right_button))
				.setOnClickListener(new NextClickListener(this));

		callButton = (Button) findViewById(R.id.call_button);
		callButton.setOnClickListener(new RetryClickListener(this));
		imageLoader = new AQuery(moduleLayout);
		Intent intent = getIntent();
		// position defaults to 0 when the extra is absent and is written back in
		// onSaveInstanceState.
		adId = intent.getStringExtra("ad_id");
		position = intent.getIntExtra("position", 0);
		if (adId != null) {
			loadDetail(adId);
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.logWarning(logTag, "key Code : " + keyCode);

		// Back is always consumed and handed to moduleManager.closeOrFinish instead of the default
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moduleManager.closeOrFinish();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logWarning(logTag, "onPause ");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		String adId = savedInstanceState.getString("ad_id");
		int position = savedInstanceState.getInt("position");
		loadDetail(adId);
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// ad_id and position are saved so a recreated activity can request the same ad again.
		outState.putString("ad_id", adId);
		outState.putInt("position", position);
		super.onSaveInstanceState(outState);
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
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		Logger.logWarning(logTag, "onUserLeaveHint");
		moduleManager.hideModuleView();
	}

}
