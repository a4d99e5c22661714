/*
 * Built inside MadboxVideoActivity from the module that ModuleHolder parked. The player calls back
 * into this view, and both the video's end and any failure finish that activity.
 */
package com.welrotia.madbox.view.module;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Video module, shown by MadboxVideoActivity: plays the YouTube video that activity.url names (a
 * watch?v= link, a short link or a bare id), completes the module when it ends and finishes the
 * activity. An initialisation or playback error shows a message and finishes too.
 */
public class Video extends ModuleBasicView implements YouTubePlayer.OnInitializedListener,
		YouTubePlayer.PlayerStateChangeListener {

	public Video(Context context, ModuleItem item, ModuleApi listener) {
		super(context, item, listener);
		YouTubePlayerView playerView = new YouTubePlayerView(context);
		addView(playerView);
		// The host app overrides the empty key with its own.
		playerView.initialize(context.getString(R.string.youtube_developer_key), this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		Uri uri = Uri.parse(item.getActivity().getUrl());
		// For watch?v=abc123 this yields abc123; a short link or bare id has no v parameter, so
		// the last path segment is used instead, e.g. abc123 from a path ending in /abc123.
		String videoId = uri.getQueryParameter("v");
		// Set before loadVideo, so onVideoEnded and onError reach this view for this load.
		player.setPlayerStateChangeListener(this);
		player.loadVideo(videoId != null ? videoId : uri.getLastPathSegment());
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		fail();
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoaded(String videoId) {
	}

	@Override
	public void onAdStarted() {
	}

	@Override
	public void onVideoStarted() {
	}

	@Override
	public void onVideoEnded() {
		// complete runs before finish, so the report is sent while the activity is still alive.
		complete();
		((Activity) getContext()).finish();
	}

	@Override
	public void onError(YouTubePlayer.ErrorReason reason) {
		fail();
	}

	private void fail() {
		listener.showMessage("동영상을 재생할 수 없습니다.");
		((Activity) getContext()).finish();
	}
}
