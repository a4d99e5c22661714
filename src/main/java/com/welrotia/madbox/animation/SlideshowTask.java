package com.welrotia.madbox.animation;

import android.graphics.Bitmap;

import com.androidquery.AQuery;

final class SlideshowTask
    implements Runnable {

    private SlideshowPlayer player;
    private final int frame;

    SlideshowTask(SlideshowPlayer spa, int i) {
        player = spa;
        frame = i;
    }

    @Override
    public final void run() {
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
                ((AQuery) player.loader.id(player.imageView)).image(bitmap, Float.MAX_VALUE);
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
