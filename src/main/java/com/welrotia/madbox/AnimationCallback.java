package com.welrotia.madbox;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.AnimationProd;

final class AnimationCallback
    implements ResultCallback<AnimationProd> {

    private MadboxView view;

    AnimationCallback(MadboxView mv) {
        view = mv;
    }

    @Override
    public final void onSuccess(AnimationProd obj) {
        AnimationProd aprod = (AnimationProd)obj;
        view.initAnimation(aprod);
    }

    @Override
    public final void onFailure(String s) {
        view.initAnimation(null);
    }
}
