/*
 * Forwards an animation load result to the view's animation initializer, passing the product on
 * success and null on failure.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.AnimationProd;

final class AnimationCallback
    implements ResultCallback<AnimationProd> {

    private MadboxView view;

    AnimationCallback(MadboxView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(AnimationProd prod) {
        view.initAnimation(prod);
    }

    @Override
    public final void onFailure(String s) {
        // The error text is discarded.
        view.initAnimation(null);
    }
}
