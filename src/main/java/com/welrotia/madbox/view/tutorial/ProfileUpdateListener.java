/*
 * Handles the reply to the profile update sent from the reward button. A result code other than
 * "0000" shows the server message as a toast, and then the completion listener is told, if one is
 * set.
 */
package com.welrotia.madbox.view.tutorial;

import android.widget.Toast;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.ProfileProd;

final class ProfileUpdateListener implements ResultCallback<ProfileProd> {

    private TutorialView tutorialView;

    ProfileUpdateListener(TutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override public final void onSuccess(ProfileProd prod) {
        if(!"0000".equals(prod.getResult_code())) {
            Toast.makeText(tutorialView.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
        }

        if ( tutorialView.listener != null ) {
            tutorialView.listener.onComplete();
        }
    }

    /**
     * A failed request only shows the error toast, and the completion listener is not called.
     */
    @Override public final void onFailure(String errorMsg) {

        Toast.makeText(tutorialView.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
