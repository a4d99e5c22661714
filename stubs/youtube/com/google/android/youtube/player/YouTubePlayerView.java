// A plain stand-in for the host app's YouTube player (com.google.android.youtube.player), which no
// registry serves. It shows no video: initialize() answers on the main looper, and loadVideo() reports
// loading, loaded and started at once and ended PLAY_MILLIS later, all through an android.os.Handler
// on the main looper. Detaching the view (its activity closing) stops the pending reports.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, YouTubePlayer {
	/** How long a video "plays" before onVideoEnded. */
	public static final long PLAY_MILLIS = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PlayerStateChangeListener stateListener;

	public YouTubePlayerView(Context context) {
		super(context);
	}

	@Override
	public void initialize(String developerKey, final OnInitializedListener listener) {
		// The developerKey argument is ignored here, whereas the library passes it on to the
		// YouTube service.
		handler.post(() -> {
			if (getContext() instanceof YouTubeBaseActivity) {
				listener.onInitializationSuccess(this, this, false);
			} else {
				listener.onInitializationFailure(this, YouTubeInitializationResult.INTERNAL_ERROR);
			}
		});
	}

	@Override
	public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
		stateListener = listener;
	}

	@Override
	public void loadVideo(final String videoId) {
		final PlayerStateChangeListener listener = stateListener;
		handler.post(() -> {
			if (videoId == null || videoId.isEmpty()) {
				listener.onError(ErrorReason.NOT_PLAYABLE);
				return;
			}
			listener.onLoading();
			listener.onLoaded(videoId);
			listener.onVideoStarted();
			handler.postDelayed(listener::onVideoEnded, PLAY_MILLIS);
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}
}
