/*
 * YouTube-capable activity that shows one Video view built in onCreate from the item and listener
 * held in ModuleHolder's static fields. Back is swallowed, and leaving the app finishes the
 * activity.
 */
package com.welrotia.madbox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.welrotia.madbox.pulltorefresh.library.ModuleHolder;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.view.module.Video;
import com.google.android.youtube.player.YouTubeBaseActivity;

public class MadboxVideoActivity extends YouTubeBaseActivity {

	private static String logTag = "MadboxVideoActivity";

	private RelativeLayout videoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_madbox);
		videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		videoLayout.addView(new Video(this, ModuleHolder.mItem,
				ModuleHolder.mModuleListener));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.logWarning(logTag, "key Code : " + keyCode);

		// Returning true skips the default back handling, which would otherwise finish the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		Logger.logWarning(logTag, "onUserLeaveHint");
		finish();
	}

}
