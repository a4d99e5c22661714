package com.welrotia.madbox.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welrotia.madbox.MadboxActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.stubs.PlayServicesStub;
import com.welrotia.madbox.util.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

/**
 * The start: the example host app under Robolectric with the stand-in ad server and Play services. It inits the SDK,
 * prints the host's events and the init state, taps the launcher, opens MadboxActivity and writes a PNG of each
 * screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExampleStart {

	@Test
	public void start() throws Exception {
		// Robolectric's native graphics look up their JNI classes on first use; doing that here, on the main thread,
		// keeps the SDK's image loader threads from racing on it (which aborts the JVM).
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		MadboxServer server = new MadboxServer().start();
		try {
			ApiConfig.baseUrl = server.baseUrl();
			Application app = RuntimeEnvironment.getApplication();
			PlayServicesStub.install(app);
			shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS);

			HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
			run(() -> MadboxController.getInitState() != 1);
			System.out.println("host events: " + host.events);
			System.out.println("init state: " + MadboxController.getInitState());
			System.out.println("host screen: " + png(host, "host-screen.png"));

			// A user's tap on the middle of the launcher.
			View launcher = host.madboxView;
			long now = SystemClock.uptimeMillis();
			float x = launcher.getWidth() / 2f, y = launcher.getHeight() / 2f;
			launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			launcher.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			Intent intent = shadowOf(host).getNextStartedActivity();
			assertTrue("the tap started nothing", intent != null);
			System.out.println("host events: " + host.events);

			MadboxActivity madbox = Robolectric.buildActivity(MadboxActivity.class, intent).setup()
					.windowFocusChanged(true).get();
			run(() -> {
				ImageView page = madbox.findViewById(R.id.tutorial_image);
				return page == null || page.getDrawable() != null;
			});
			System.out.println("MadboxActivity: " + png(madbox, "madbox-activity.png"));

			// Back closes the first visit's tutorial: the Quest tab underneath.
			madbox.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			ListView quests = (ListView) ((ViewGroup) madbox.findViewById(R.id.ad_list)).getChildAt(0);
			run(() -> quests.getCount() > 1);
			System.out.println("MadboxActivity, Quest tab: " + png(madbox, "madbox-quest.png"));
		} finally {
			server.stop();
		}
	}

	/** Runs the main looper, where the SDK's replies arrive, until the condition holds, then a little longer. */
	private static void run(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		for (int after = 0; after < 30; after += condition.getAsBoolean() ? 1 : 0) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
		}
	}

	/** Draws the activity's window into target/NAME and returns the file's path. */
	private static String png(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}
}
