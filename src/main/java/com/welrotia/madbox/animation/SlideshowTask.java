/*
 * Performs one scheduled frame step of the slideshow: it shows a frame on the player's view and,
 * while the player is running, posts the next step, wrapping to frame 0 after the last index.
 */
package com.welrotia.madbox.animation;

import android.graphics.Bitmap;

import com.androidquery.AQuery;

final class SlideshowTask
    implements Runnable {

    private SlideshowPlayer player;
    private final int frame;

    SlideshowTask(SlideshowPlayer player, int frame) {
        this.player = player;
        this.frame = frame;
    }

    @Override
    public final void run() {
        // At the start of each cycle, a cached last list image switches all players to list images
        // and sets the cycle length to the size of the list.
        if(frame == 0 && SlideshowPlayer.currentResult != null) {
            int lastIndex = SlideshowPlayer.currentList.size() - 1;
            Bitmap bitmap = player.cache.getBitmap(lastIndex);
            if(bitmap != null) {
                player.lastIndex = lastIndex;
                SlideshowPlayer.hasList = true;
            }
        }
        if(!SlideshowPlayer.hasList) {
            player.loader.id(player.imageView).image(player.frameIds[frame]);
        } else if(SlideshowPlayer.currentList != null && SlideshowPlayer.currentList.size() > frame) {
            Bitmap bitmap = player.cache.getBitmap(frame);
            if(bitmap != null) {
                player.loader.id(player.imageView).image(bitmap, AQuery.RATIO_PRESERVE);
            }
        }
        if(player.running) {
            if(frame >= player.lastIndex) {
                player.scheduleFrame(0);
            } else {
                player.scheduleFrame(frame + 1);
            }
        }
    }
}
