/*
 * Relays the outcome of an init event to the view's data manager; only on success does it also
 * start the animation controller, and only when one exists.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.manager.EventListener;

final class MadboxViewListener
    implements EventListener {

    private MadboxView view;

    MadboxViewListener(MadboxView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(String s) {
        view.dataManager.notifyInitEvent(s);
        if(view.animationController != null) {
            view.animationController.start();
        }
    }

    @Override
    public final void onFailure(String s) {
        view.dataManager.notifyInitEvent(s);
    }
}
