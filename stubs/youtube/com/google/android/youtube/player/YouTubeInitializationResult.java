// A plain stand-in for the host app's YouTube player (com.google.android.youtube.player), which no
// registry serves: why a YouTubePlayerView could not be initialised.
package com.google.android.youtube.player;

/**
 * Only one value here, unlike the library's enum, which has many.
 */
public enum YouTubeInitializationResult {
	/** The view's context is not a YouTubeBaseActivity. */
	INTERNAL_ERROR
}
