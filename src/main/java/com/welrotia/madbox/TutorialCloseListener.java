/*
 * On tutorial completion, sets first_visit to "false" on the held result, removes the overlay,
 * clears tutorialView for the back-key check and returns the indicator to page 0.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.view.tutorial.TutorialCompleteListener;

final class TutorialCloseListener implements TutorialCompleteListener {
	private MadboxActivity activity;

	TutorialCloseListener(MadboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		activity.initResult.setFirst_visit("false");
		activity.mainLayout.removeView(activity.tutorialView);
		activity.tutorialView = null;
		activity.indicatorView.setMovePage(0);
	}
}
