/*
 * Handles the ad detail response for MadboxModuleActivity: a null product, an error code or a
 * failure finishes the screen, and a successful result fills its image, texts and reward pager.
 */
package com.welrotia.madbox;

import android.view.View;

import com.androidquery.AQuery;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ModuleProd;
import com.welrotia.madbox.item.ModuleResult;
import com.welrotia.madbox.manager.MadboxController;

final class ModuleDataListener implements ResultCallback<ModuleProd> {
	private MadboxModuleActivity activity;

	ModuleDataListener(MadboxModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ModuleProd prod) {
		if (prod == null) {
			activity.finish();
			return;
		}
		// A non-"0000" code pauses the controller and finishes, then toasts the server's message.
		if (!"0000".equals(prod.getResult_code())) {
			MadboxController.getInstance().notifyPause();
			activity.finish();
			activity.showToast(prod.getResult_message());
			return;
		}
		ModuleResult result = prod.getResult_set();

		if (result != null) {
			activity.imageLoader.id(R.id.detail_image)
					.progress(activity.progressBar)
					.image(result.getImage(), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

			// The benefit text uses the last reward's value, so the list needs at least one entry;
			// a last value of "500" gives the prefix, 500 and the suffix.
			activity.imageLoader
					.id(R.id.quest_benefit_text)
					.text(new StringBuilder("쿠폰 1매 or ")
							.append(result.getReward().get(result.getReward().size() - 1).getValue())
							.append("원").toString());
			activity.imageLoader.id(R.id.quest_use_way_text).text(result.getMission());

			activity.showRewards(result.getReward());
			// moduleResult is set before callButton is shown, so participate has data once the
			// button appears.
			activity.moduleResult = result;
			activity.callButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFailure(String statusCode) {
		activity.finish();
	}
}
