/*
 * Drives one session end to end: the host starts, the launcher is tapped, MadboxActivity opens,
 * and back leads to the Quest tab. Before each png call it waits for that screen's awaited content
 * (a tutorial image, then quest rows) and lets things settle, so each picture is taken after that
 * content has arrived.
 */
package com.welrotia.madbox.example;


import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welrotia.madbox.MadboxActivity;
import com.welrotia.madbox.MadboxTestBase;
import com.welrotia.madbox.R;
import com.welrotia.madbox.manager.MadboxController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The start: the example host app under Robolectric with the stand-in ad server and Play services (started by
 * MadboxTestBase). It inits the SDK, prints the host's events and the init state, taps the launcher, opens
 * MadboxActivity and writes a PNG of each screen under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExampleStart extends MadboxTestBase {

	@Test
	public void start() throws Exception {
		// Robolectric's native graphics look up their JNI classes on first use; doing that here, on the main thread,
		// keeps the SDK's image loader threads from racing on it (which aborts the JVM).
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		HostActivity host = startHost();
		settle();
		System.out.println("host events: " + host.events);
		System.out.println("init state: " + MadboxController.getInitState());
		System.out.println("host screen: " + png(host, "host-screen.png"));

		// A user's tap on the middle of the launcher.
		View launcher = host.madboxView;
		tap(launcher, launcher.getWidth() / 2f, launcher.getHeight() / 2f);
		// Printed again so the output shows what the tap added to the host's events.
		System.out.println("host events: " + host.events);

		MadboxActivity madbox = follow(host, MadboxActivity.class);
		focus(madbox);
		// Also passes when the layout has no tutorial_image, so a visit that shows no tutorial
		// does not wait on it.
		waitFor(() -> {
			ImageView page = madbox.findViewById(R.id.tutorial_image);
			return page == null || page.getDrawable() != null;
		});
		settle();
		System.out.println("MadboxActivity: " + png(madbox, "madbox-activity.png"));

		// Back closes the first visit's tutorial: the Quest tab underneath.
		madbox.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ListView quests = (ListView) ((ViewGroup) madbox.findViewById(R.id.ad_list)).getChildAt(0);
		// ListView.getCount includes header rows, so with the one pull header, more than one means
		// at least one quest row is in.
		waitFor(() -> quests.getCount() > 1);
		settle();
		System.out.println("MadboxActivity, Quest tab: " + png(madbox, "madbox-quest.png"));
	}

	/** Draws the activity's window into target/NAME and returns the file's path. */
	private static String png(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out; a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Relative to the working directory, and target is not created here, so it must already
		// exist or the stream fails to open.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality argument is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}
}
