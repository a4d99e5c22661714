/*
 * Lazily created, process-wide holder of slideshow bitmaps: paths lists the image locations and
 * bitmaps holds one slot per path, filled on first read from the image loader's cache.
 */
package com.welrotia.madbox.animation;

import android.content.Context;
import android.graphics.Bitmap;

import com.androidquery.AQuery;

import java.util.ArrayList;

final class BitmapCache {

    private static BitmapCache instance = null;
    ArrayList<String> paths = new ArrayList();
    Bitmap bitmaps[] = null;

    AQuery loader;

    private BitmapCache(Context context) {
        loader = new AQuery(context);
    }

    public static BitmapCache getInstance(Context context) {
        if(instance != null) {
            return instance;
        } else {
            // Locks on the controller class, not this one; the second null check stops two threads
            // from both creating an instance.
            synchronized(SlideshowController.class) {
                if(instance == null) {
                    instance = new BitmapCache(context);
                }
            }
            return instance;
        }
    }

    public final Bitmap getBitmap(int index) {
        Bitmap bitmap = null;
        // Stays null until SlideshowPlayer.setResult allocates the array, so this returns null
        // before then.
        if(bitmaps != null) {
            bitmap = bitmaps[index];
            // An empty slot is read from the loader's cache and stored; a miss stays null and is
            // tried again on the next call.
            if (bitmap == null) {
                bitmap = loader.getCachedImage(paths.get(index));
                bitmaps[index] = bitmap;
            }
        }
        return bitmap;
    }
}
