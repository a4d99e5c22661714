// A plain stand-in for the host app's YouTube player (com.google.android.youtube.player), which no
// registry serves: the player and its listeners, with the members the SDK uses.
package com.google.android.youtube.player;

/**
 * Only two player methods here; the library's interface also has play, pause, cueVideo,
 * seekToMillis and more.
 */
public interface YouTubePlayer {
	void loadVideo(String videoId);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	enum ErrorReason {
		/** No video id was given. */
		NOT_PLAYABLE
	}
}
