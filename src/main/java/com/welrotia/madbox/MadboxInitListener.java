package com.welrotia.madbox;

import android.widget.Toast;

import com.welrotia.madbox.callback.ModuleCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.util.UiUtils;

/**
 * Relays MadboxController events into the MadboxActivity screen: page moves, indicator refreshes,
 * balance updates, the tutorial and the purchase dialog.
 */
final class MadboxInitListener implements ModuleCallback {
	private MadboxActivity activity;

	MadboxInitListener(MadboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showTutorial();
	}

	@Override
	public final void onFrame(int frame) {
		activity.indicatorView.setMovePage(frame);
	}

	@Override
	public final void onError(String code) {
		// Only error code "3005" refreshes the indicator; every other code is ignored.
		if ("3005".equals(code))
			activity.indicatorView.refresh();
	}

	@Override
	public final void onEvent(String currentPoint, String msg) {
		activity.indicatorView.refresh();
		// The point is also stored on the controller's init result, which updateReward reads on
		// each focus change.
		if (activity.rewardText != null) {
			((InitProd) activity.dataManager.getInitJson(activity.getApplicationContext()).getProd())
					.getResult_set().setCurrent_point(currentPoint);
			activity.rewardText
					.setText(UiUtils.formatNumber(currentPoint) + "원");
		}
		// A null message updates the balance without a toast.
		if (msg != null) {
			Toast.makeText(activity.getApplicationContext(), msg,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onStop() {
		activity.indicatorView.refresh();
	}

	@Override
	public final void onFinish() {
		activity.createPurchaseDialog().show();
	}
}
