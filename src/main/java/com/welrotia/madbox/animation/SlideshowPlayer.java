/*
 * Runs a looping slideshow on an image view by posting one task per frame to the view. The loop
 * starts with the built-in frame drawables and switches to downloaded images once a task finds the
 * last one cached. Timing values and the current list are static and shared by all players, and
 * the bitmap cache is a process-wide singleton.
 */
package com.welrotia.madbox.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.welrotia.madbox.item.AnimationResult;
import com.welrotia.madbox.util.Logger;

import java.util.ArrayList;
import java.util.Random;

final class SlideshowPlayer {

    /**
     * Defaults in milliseconds: the wait before the first cycle, the base gap between later
     * cycles, and the amount added or subtracted at random.
     */
    private static long startDuration = 20000L;
    private static long intervalDuration = 60000L;
    private static long randomDuration = 3000L;
    static boolean hasList = false;
    static AnimationResult currentResult;
    static ArrayList<String> currentList;
    boolean running = false;
    int frameIds[];
    ImageView imageView;

    BitmapCache cache;
    AQuery loader;

    private int frameDelay;
    /**
     * Index of the final frame in a cycle; it starts at the drawable count minus one and is
     * replaced by the last list index once list images are cached.
     */
    int lastIndex;
    private boolean firstRun = true;

    public SlideshowPlayer(Context context, ImageView imageView, int frameIds[], int elapsedTime) {
        loader = new AQuery(context);
        this.imageView = imageView;
        this.frameIds = frameIds;
        // Delay between frames within one cycle, in milliseconds.
        frameDelay = 110;
        lastIndex = frameIds.length - 1;
        // Shows the first drawable at once, before any task runs.
        loader.id(this.imageView).image(this.frameIds[0]);
        cache = BitmapCache.getInstance(context);
    }

    void scheduleFrame(int frameIndex) {
        long delay;
        // Frame 0 begins a cycle: the first cycle waits startDuration, and later ones wait
        // intervalDuration plus or minus randomDuration, chosen by a coin flip; with the defaults,
        // 60000 ± 3000 gives 57000 or 63000 ms.
        if (frameIndex == 0) {
            if (firstRun) {
                firstRun = false;
                delay = SlideshowPlayer.startDuration;
            } else {
                int direction = (new Random()).nextInt(2);
                long duration = SlideshowPlayer.intervalDuration;
                if (direction == 1) {
                    delay = duration + SlideshowPlayer.randomDuration;
                } else {
                    delay = duration + -SlideshowPlayer.randomDuration;
                }
            }
        } else {
            delay = frameDelay;
        }
        imageView.postDelayed(new SlideshowTask(this, frameIndex), delay);
    }

    public static void setDurations(long startDuration, long intervalDuration, long randomDuration) {
        SlideshowPlayer.startDuration = startDuration;
        SlideshowPlayer.intervalDuration = intervalDuration;
        SlideshowPlayer.randomDuration = randomDuration;
        Logger.logInfo("------", (new StringBuilder("mStartDuration:")).append(startDuration).toString());
        Logger.logInfo("------", (new StringBuilder("mIntevalDuration:")).append(intervalDuration).toString());
        Logger.logInfo("------", (new StringBuilder("mRadomDuration:")).append(randomDuration).toString());
    }

    public final void start() {
        if(!running) {
            running = true;
            scheduleFrame(0);
        }
    }
    public final void setResult(AnimationResult result) {
        currentResult = result;
        // A new list drops the bitmaps of the old one.
        if(result.getList() != null && !result.getList().equals(cache.paths)) {
            cache.bitmaps = null;
        }
        currentList = result.getList();
        cache.paths = result.getList();
        // Allocates one empty slot per path and asks the loader to cache each path, so that
        // getBitmap can find the images later.
        if(cache.paths != null && cache.bitmaps == null) {
            cache.bitmaps = new Bitmap[cache.paths.size()];
            for(String path : cache.paths) {
                cache.loader.cache(path, 0L);
            }
        }
    }
    public final void stop() {
        // Only the flag is cleared; a task already posted still runs once and then schedules no
        // further frames.
        if(running) {
            running = false;
        }
    }
}
