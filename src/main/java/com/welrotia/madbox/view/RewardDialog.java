/*
 * Builds its whole layout in code, one tappable view per reward tagged with its list index.
 * onClick turns the tag back into the reward, keeps it in chosen and posts it. The reply arrives
 * at onSuccess or onFailure, and both dismiss. chosen must be set before the reply, since
 * onSuccess reads its type.
 */
package com.welrotia.madbox.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.item.RewardProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists a finished mission's rewards: a point reward as its amount, any other by its image. The
 * one tapped is sent to the server with the ad id.
 */
public class RewardDialog extends Dialog implements View.OnClickListener, ResultCallback<RewardProd> {

	private ArrayList<ModuleReward> rewards;
	private String adId;
	/**
	 * Set in onClick and read in onSuccess; a second tap before the reply replaces it, so
	 * onSuccess then sees the later choice.
	 */
	private ModuleReward chosen;

	public RewardDialog(Context context, ArrayList<ModuleReward> rewards, String adId) {
		super(context, R.style.dialog_style);
		this.rewards = rewards;
		this.adId = adId;
		// Must come before setContentView, after which a window feature can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// ARGB with alpha 0xCC over black, about 80 percent opaque.
		layout.setBackgroundColor(0xCC000000);
		TextView title = new TextView(context);
		title.setText("받으실 선물을 선택해 주세요");
		title.setTextColor(Color.WHITE);
		layout.addView(title);

		// 120 dp in pixels, truncated: 240 on a density of 2.0, 330 on 2.75.
		int imageSize = (int) (120 * context.getResources().getDisplayMetrics().density);
		AQuery query = new AQuery(context);
		// Each reward's view carries its index, so onClick knows which one was picked.
		for (int i = 0; i < rewards.size(); i++) {
			ModuleReward reward = rewards.get(i);
			View view;
			if ("point".equals(reward.getType())) {
				view = new Button(context);
				((Button) view).setText(UiUtils.formatNumber(reward.getValue()) + "원");
				layout.addView(view);
			} else {
				view = new ImageView(context);
				query.id(view).image(reward.getImage());
				layout.addView(view, new LinearLayout.LayoutParams(imageSize, imageSize));
			}
			view.setTag(i);
			view.setOnClickListener(this);
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		// The tag is the Integer index set in the constructor, so the lookup stays in range while
		// rewards is unchanged.
		chosen = rewards.get((Integer) view.getTag());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ad_id", adId);
		params.put("type", chosen.getType());
		params.put("value", chosen.getValue());
		new GeneralJson<RewardProd>(getContext()).requestData(this, "/ko/api/ad/reward", params, RewardProd.class);
	}

	/**
	 * On 0000 the new balance and message go to MadboxActivity; a reward other than points is a
	 * coupon, so the coupon-box question follows.
	 */
	@Override
	public void onSuccess(RewardProd result) {
		if ("0000".equals(result.getResult_code())) {
			MadboxController.getInstance().notifyResult(result.getResult_set().getCurrent_point(),
					result.getResult_message());
			if (!"point".equals(chosen.getType()))
				MadboxController.getInstance().notifyClose();
		} else {
			Toast.makeText(getContext(), result.getResult_message(), Toast.LENGTH_SHORT).show();
		}
		// Dismissed on every reply, success or not, so a refused choice cannot be picked again
		// from this dialog.
		dismiss();
	}

	/**
	 * GeneralJson has already toasted the error.
	 */
	@Override
	public void onFailure(String error) {
		dismiss();
	}
}
