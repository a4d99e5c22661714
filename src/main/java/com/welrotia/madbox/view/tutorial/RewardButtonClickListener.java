/*
 * Sends a profile update request when the reward button is tapped and routes the reply to the
 * view's shared profile callback.
 */
package com.welrotia.madbox.view.tutorial;

import android.view.View;

import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class RewardButtonClickListener implements View.OnClickListener {

    private TutorialView tutorialView;

    RewardButtonClickListener(TutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public final void onClick(View v) {
        // Marriage and location are sent as empty strings and tutorial as "y". Each tap builds a
        // fresh map and request, so repeated taps send repeated updates.
        HashMap<String, String> param = new HashMap<>();
        param.put("marriage", "");
        param.put("location", "");
        param.put("tutorial", "y");

        GeneralJson<ProfileProd> json = new GeneralJson<>(tutorialView.getContext());
        json.requestData(tutorialView.profileCallback, "/ko/api/my/update_profile", param, ProfileProd.class);
    }
}
