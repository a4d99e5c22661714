/*
 * Owns one slideshow player over a fixed sequence of three frame drawables and forwards each call
 * to it. setView must be called first, because it creates the player and every other method
 * dereferences it.
 */
package com.welrotia.madbox.animation;

import android.content.Context;
import android.widget.ImageView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.AnimationResult;

public final class SlideshowController {

    private static final int frameIds[] = {R.drawable.madbox_frame_1, R.drawable.madbox_frame_2, R.drawable.madbox_frame_3};
    private SlideshowPlayer player = null;

    private Context context;

    public SlideshowController(Context context) {
        this.context = context;
    }

    public final void start() {
        player.start();
    }

    public final void setDurations(long startDuration, long intervalDuration, long randomDuration) {
        // The player keeps its durations in static fields, so this changes the timing of every
        // player.
        player.setDurations(startDuration, intervalDuration, randomDuration);
    }
    public final void setView(ImageView imageView) {
        // Each call replaces the player, so state set on the previous player, such as its running
        // flag, is not carried over.
        player = new SlideshowPlayer(context, imageView, frameIds, 110);
    }
    public final void setResult(AnimationResult result) {
        player.setResult(result);
    }
    public final void stop() {
        player.stop();
    }
}
