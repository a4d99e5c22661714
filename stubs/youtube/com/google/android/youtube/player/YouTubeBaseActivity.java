// A plain stand-in for the host app's YouTube player (com.google.android.youtube.player), which no
// registry serves: the Activity that a YouTubePlayerView needs as its context.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, unlike the library's activity, which manages its players' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
