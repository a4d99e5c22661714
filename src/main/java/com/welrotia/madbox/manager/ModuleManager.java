/*
 * Runs a queue of ad modules inside a host RelativeLayout, as a process-wide singleton.
 * startModules loads the list and resets the queue, then each executeQueue call moves on to the
 * next item. Display types become a view at once; other types first ask the server for a callback,
 * and the reply builds the view from the returned URL. Install replies, dialogs and the reward
 * screen also run through here. The helper callback classes in this package share moduleItems,
 * queueIndex, token and the static appContext with it.
 */
package com.welrotia.madbox.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.item.ModuleParameters;
import com.welrotia.madbox.item.ModuleResult;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.ModuleHolder;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.UiUtils;
import com.welrotia.madbox.view.RewardDialog;
import com.welrotia.madbox.view.module.ModuleBasicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ModuleManager {
	private static ModuleManager instance = null;

	RelativeLayout container = null;
	/**
	 * Static and replaced on every getInstance call, so the most recent context wins;
	 * closeOrFinish casts it to Activity.
	 */
	static Context appContext = null;
	ModuleBasicView currentView = null;
	ArrayList<ModuleItem> moduleItems;
	/**
	 * -1 means nothing has run yet; executeQueue increments before reading, so the first call
	 * shows index 0.
	 */
	int queueIndex = -1;
	/**
	 * Token from the last reply, sent back with each later callback request.
	 */
	private String token = null;
	private ModuleResult moduleResult;

	public static ModuleManager getInstance(Context context) {
		appContext = context;
		if (instance != null) {
			return instance;
		}
		synchronized (ModuleManager.class) {
			if (instance == null) {
				instance = new ModuleManager(context);
			}
		}
		return instance;
	}

	private ModuleManager(Context c) {
		appContext = c;
	}

	public final void setContainer(RelativeLayout layout) {
		container = layout;
	}

	/**
	 * Returns "no_data" for a null or empty list, "installed" when any installation or execution
	 * module's app is already present, and "true" otherwise. For example, [video, execution of an
	 * installed app] gives "installed". It does not start the queue.
	 */
	public final String startModules(ModuleResult result) {
		moduleResult = result;
		moduleItems = moduleResult.getModule();
		token = null;
		queueIndex = -1;
		if (moduleItems != null && moduleItems.size() > 0) {
			Iterator<ModuleItem> iterator = moduleItems.iterator();
			while (iterator.hasNext()) {
				ModuleItem item = iterator.next();
				// Every item must have an activity here, display types included, because its
				// package name is logged.
				Logger.logWarning("ModuleManager", " index " + item.getIndex() + " type : " + item.getType()
						+ "pakageName : " + item.getActivity().getPackage_name());
				if (isInstalled(item)) {
					return "installed";
				}
			}
		} else {
			return "no_data";
		}
		return "true";
	}

	/**
	 * Only installation and execution modules can count as installed; any other type returns false
	 * without a package check.
	 */
	final static boolean isInstalled(ModuleItem module) {
		String type = module.getType();
		if ("installation".equals(type) || "execution".equals(type)) {
			if (UiUtils.isPackageInstalled(ModuleManager.appContext, module.getActivity().getPackage_name())) {
				return true;
			}
		}
		return false;
	}

	private boolean hasModuleView() {
		boolean result = false;
		// Needs setContainer first. The whole child list is scanned, and any ModuleBasicView
		// counts, not only currentView.
		for (int i = 0, j = container.getChildCount(); i < j; i++) {
			View v = container.getChildAt(i);
			if (v instanceof ModuleBasicView) {
				result = true;
			}
		}
		return result;
	}
	
	public final void removeModuleView() {
		container.removeView(currentView);
	}

	public final void executeQueue(String resultToken) {
		boolean callback = false;
		queueIndex++;
		// The old view is captured now and removed only at the end, so the next view is added
		// before the current one goes.
		ModuleBasicView view = currentView;
		token = resultToken;
		// Past the end of the list nothing new is shown; only the old view is removed.
		if (moduleItems != null && moduleItems.size() > queueIndex && queueIndex >= 0) {
			ModuleItem item = moduleItems.get(queueIndex);
			Logger.logWarning("ModuleManager", " executeQueue " + item.getType() );
			String type = item.getType();
			if ("quiz".equals(type) || "video".equals(type) || "image".equals(type) || "webview".equals(type)
					|| "reward".equals(type)) {
				// 콜백 요청 없이 바로 뷰로 표시하는 모듈
			} else if ("installation".equals(type) || "execution".equals(type) || "landing".equals(type)) {
				callback = true;
			} else {
				// Unknown types also go through the server callback.
				callback = true;
			}
			if (callback) {
				// ModuleRequestCallback builds the view when the reply arrives, reading the item
				// again at queueIndex.
				requestCallback(item, moduleCallback);
			} else {
				currentView = ModuleHolder.creatModuleView(appContext, item, item.getType(), null, moduleListener);
				if (container != null && currentView != null) {
					container.addView(currentView);
				}
			}
		}
		// container must be set by this point, even when no item was shown.
		container.removeView(view);
	}

	public final void requestCallback(ModuleItem item, ResultCallback<CallbackProd> callback) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Builds the form from the item's callback parameters. For example, a callback URL
		// "/api/join" is posted to "/ko/api/join".
		ModuleParameters param = item.getCallback().getParameters();
		map.put("ad_id", param.getAd_id());
		map.put("activity_type", param.getActivity_type());
		map.put("activity_index", param.getActivity_index());
		String path = "/ko" + item.getCallback().getUrl();
		// The token is sent only once a reply has provided one; startModules clears it.
		if (token != null) {
			map.put("token", token);
		}
		GeneralJson<CallbackProd> gj = new GeneralJson<CallbackProd>(appContext);
		gj.requestData(callback, path, map, CallbackProd.class);
	}

	private ResultCallback<CallbackProd> moduleCallback = new ModuleRequestCallback(this); 

	// 설치 콜백 호출
	public final void notifyInstalled(String url, String installed, String adId) {
		Logger.logWarning("ModuleManager", " installed : " + installed);
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("ad_id", adId);
		map.put("is_installed", installed);
		GeneralJson<CallbackProd> gj = new GeneralJson<CallbackProd>(appContext);
		// The reply goes to InstallRequestCallback, which may show a dialog, the reward screen or
		// an error.
		gj.requestData(installCallback, "/ko" + url, map, CallbackProd.class);
	}

	private ResultCallback<CallbackProd> installCallback = new InstallRequestCallback(this);

	// 모듈 뷰가 있으면 제거하고, 없으면 액티비티 종료
	public final boolean closeOrFinish() {
		// With no module view showing, the fallback is to finish the activity, so appContext must
		// then be an Activity.
		if (hasModuleView()) {
			container.removeView(currentView);
		} else {
			((Activity) appContext).finish();
		}
		return true;
	}

	public final boolean hideModuleView() {
		if (hasModuleView()) {
			container.removeView(currentView);
		}
		return true;
	}

	/**
	 * Handed to every module view built here, so the views reach the manager through
	 * ModuleApiListener.
	 */
	public ModuleApi moduleListener = new ModuleApiListener(this);

	/**
	 * Either button passes the token on to executeQueue.
	 */
	protected final Dialog createDialog(String token) {
		// moduleResult must already have been set by startModules, since its extra info is the
		// message.
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(moduleResult.getExtra_info());
		builder.setPositiveButton("다시 보지 않기", new PositiveClickListener(this, token));
		builder.setNegativeButton("확인", new ConfirmClickListener(this, token));
		return builder.create();
	}

	public final void showRewardDialog() {
		Logger.logWarning("ModuleManager", " reward ");
		// The rewards and the participation ad ID come from the last result passed to
		// startModules.
		ArrayList<ModuleReward> rewards = moduleResult.getReward();
		String adid = moduleResult.getParticipation().getParameters().getAd_id();
		RewardDialog rewardDialog = new RewardDialog(appContext, rewards, adid);
		// The window fills the parent on both axes, with a transparent background and no dimming,
		// so the dialog covers the screen over the module.
		WindowManager.LayoutParams params = rewardDialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rewardDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		rewardDialog.getWindow().setAttributes(params);
		rewardDialog.show();
	}
}
