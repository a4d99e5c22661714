/*
 * Robolectric tests of the host-side launcher view. Init failures and network loss are reported by
 * toasts and host events; the slideshow timing is measured by running the main looper's clock in
 * 10 ms steps and watching the centre pixel of the view's bitmap. Static slideshow state is reset
 * by reflection so the test starts as a fresh process would, and the last test checks the AppInfo
 * fields the init and click requests send.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.androidquery.AQuery;
import com.google.gson.JsonObject;
import com.welrotia.madbox.animation.SlideshowController;
import com.welrotia.madbox.example.HostActivity;
import com.welrotia.madbox.manager.MadboxController;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Init failures, the launcher's slideshow and opening the SDK from the launcher. */
public class LauncherTest extends MadboxTestBase {

	/** The centre colours of the packaged placeholder frames. */
	private static final int FRAME_1 = 0xFFFB8C00, FRAME_2 = 0xFF43A047, FRAME_3 = 0xFF1E88E5;
	/**
	 * Device id given to the telephony shadow; init must send it back as DeviceKey2.
	 */
	private static final String DEVICE = "350000000000001";

	@After
	public void knownMedia() {
		HostActivity.mediaId = "demo-media";
	}

	@Test
	public void tapBeforeInitAsksTheHostToInit() {
		// The host's screen before it calls madboxInit.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.setContentView(R.layout.host_example);
		MadboxView view = host.findViewById(R.id.madbox_view);
		// Layout and tap come from the test base; a tap at the centre of a 120 by 120 view lands
		// on the image.
		layout(view, 120, 120);
		tap(view, 60, 60);
		assertEquals("초기화 함수를 호출해 주세요!", ShadowToast.getTextOfLatestToast());
		// With no init, the tap only shows a toast and starts no activity.
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void failedInitTellsTheHostAndATapAsksAgain() {
		HostActivity.mediaId = "unknown-media";
		HostActivity host = startHost();
		// State 2 with a single 1001 event is what an unknown media gets from init.
		assertEquals(2, MadboxController.getInitState());
		assertEquals(Arrays.asList("onInitEvent 1001"), host.events);
		layout(host.madboxView, 120, 120);

		ConnectivityManager cm = host.getSystemService(ConnectivityManager.class);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// With no mobile network info, the tap reports the network and does not retry init.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		tap(host.madboxView, 60, 60);
		assertEquals("네트워크상태를 확인해 주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, MadboxController.getInitState());

		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		tap(host.madboxView, 60, 60);
		// With the network back, a tap after a failed init starts init again; it fails the same
		// way, so state stays 2 and a second 1001 event arrives.
		assertEquals("초기화 실패. 다시 초기화 합니다.", ShadowToast.getTextOfLatestToast());
		waitFor(() -> host.events.size() == 2);
		assertEquals("onInitEvent 1001", host.events.get(1));
		assertEquals(2, MadboxController.getInitState());
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void slideshowCyclesPlaceholdersThenTheServersFramesAtItsTimes() throws Exception {
		// A fresh process: no slideshow list cached yet.
		Class<?> player = Class.forName("com.welrotia.madbox.animation.SlideshowPlayer");
		set(player, "hasList", false);
		set(player, "currentResult", null);
		set(player, "startDuration", 20000L);
		set(player, "intervalDuration", 60000L);
		set(player, "randomDuration", 3000L);
		set(Class.forName("com.welrotia.madbox.animation.BitmapCache"), "instance", null);

		// An unknown media gets 1001 from init/animation too: 20 s, then 60 s +- 3 s, over the placeholders.
		HostActivity.mediaId = "unknown-media";
		long created = SystemClock.uptimeMillis();
		MadboxView first = startHost().madboxView;
		assertEquals(FRAME_1, colour(first));
		// After a failed init, only the animation reply starts the slideshow; it comes on its own request.
		waitFor(() -> slideshowRuns(first));
		untilChange(first);
		// The first change comes at least 20110 ms after the view was made: the 20000 ms start
		// plus the 110 ms step between frames.
		assertTrue(SystemClock.uptimeMillis() - created >= 20110);
		assertEquals(FRAME_2, colour(first));
		assertEquals(110, untilChange(first));
		assertEquals(FRAME_3, colour(first));
		long cycle = untilChange(first);
		// The gap from the last frame back to the first is 60000 ms plus or minus the 3000 ms
		// random time, and the steps show it lands only on those two ends.
		assertTrue("" + cycle, cycle == 57000 || cycle == 63000);
		assertEquals(FRAME_1, colour(first));

		// The known media: init/animation answers 3 s, 10 s and 2 s and its frame list.
		HostActivity.mediaId = "demo-media";
		MadboxView second = startHost().madboxView;
		// Waits until a frame that is none of the three placeholders is shown, meaning the
		// server's frames are in use.
		waitFor(() -> !Arrays.asList(FRAME_1, FRAME_2, FRAME_3).contains(colour(second)));
		// The frames arrive one by one in the background: wait until every one is cached.
		Field list = Class.forName("com.welrotia.madbox.animation.SlideshowPlayer").getDeclaredField("currentList");
		list.setAccessible(true);
		AQuery images = new AQuery(second.getContext());
		waitFor(() -> {
			try {
				return ((List<?>) list.get(null)).stream().allMatch(url -> images.getCachedImage((String) url) != null);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});

		// A launcher made now starts on the placeholder, shows the cached frames after 3 s, then every 10 s +- 2 s.
		MadboxView third = startHost().madboxView;
		assertEquals(FRAME_1, colour(third));
		// A launcher made with the frames cached waits the server's 3000 ms start before its first
		// real frame.
		assertEquals(3000, untilChange(third));
		int slide1 = colour(third);
		assertFalse(Arrays.asList(FRAME_1, FRAME_2, FRAME_3).contains(slide1));
		assertEquals(110, untilChange(third));
		// Two 110 ms steps bring the view to the third frame in the pass.
		assertEquals(110, untilChange(third));
		cycle = untilChange(third);
		// Then the 10000 ms interval plus or minus 2000 ms, back to the first frame.
		assertTrue("" + cycle, cycle == 8000 || cycle == 12000);
		assertEquals(slide1, colour(third));
	}

	@Test
	public void tapOnAnOpaquePixelOpensTheSdkAndTheRequestsCarryTheDevice() {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(DEVICE);
		HostActivity host = startHost();
		// Reads the AppInfo the server received with the init request.
		JsonObject init = server.appInfo("/ko/api/init/loading");
		DisplayMetrics metrics = host.getResources().getDisplayMetrics();
		assertEquals("demo-media", init.get("MediaCD").getAsString());
		assertEquals(HostActivity.APP_ID, init.get("AppVersion").getAsString());
		assertEquals("Android", init.get("Platform").getAsString());
		// Resolution is the display's width and height in pixels joined by "x".
		assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, init.get("Resolution").getAsString());
		assertEquals(DEVICE, init.get("DeviceKey2").getAsString());

		layout(host.madboxView, 120, 120);
		// A tap at (4, 4) must not open the SDK, notify the host or count a click on the server.
		tap(host.madboxView, 4, 4);
		settle();
		assertNull(shadowOf(host).getNextStartedActivity());
		assertFalse(host.events.contains("onAdViewEvent"));
		assertEquals(0, server.clicks());

		// The advertising id comes from Play services on a worker thread; the click's AppInfo carries it.
		waitFor(() -> MadboxController.getInstance().getCachedHeaderData().getHeaderValue().contains(playServices.id));
		tap(host.madboxView, 60, 60);
		assertEquals("onAdViewEvent", host.events.get(host.events.size() - 1));
		// follow starts the MadboxActivity recorded as the next started activity.
		follow(host, MadboxActivity.class);
		waitFor(() -> server.clicks() == 1);
		// The click request's AppInfo carries the advertising id as DeviceKey4.
		assertEquals(playServices.id, server.appInfo("/ko/api/init/click").get("DeviceKey4").getAsString());
	}

	/**
	 * Reads the private running flag of the player that the view's animation controller holds; any
	 * reflection failure turns into an AssertionError.
	 */
	private static boolean slideshowRuns(MadboxView view) {
		try {
			Field player = SlideshowController.class.getDeclaredField("player");
			player.setAccessible(true);
			Field running = Class.forName("com.welrotia.madbox.animation.SlideshowPlayer").getDeclaredField("running");
			running.setAccessible(true);
			return running.getBoolean(player.get(view.animationController));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The centre pixel identifies the frame; this assumes the drawable is a BitmapDrawable.
	 */
	private static int colour(MadboxView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** Lets the main looper's clock run in 10 ms steps until the launcher's frame changes; the time it took. */
	private static long untilChange(MadboxView view) {
		// Runs the clock in 10 ms steps until the colour changes, failing after 70000 ms; since
		// time moves in these steps, the results here are multiples of 10.
		int from = colour(view);
		long start = SystemClock.uptimeMillis();
		while (colour(view) == from) {
			assertTrue("no frame change", SystemClock.uptimeMillis() - start < 70000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		return SystemClock.uptimeMillis() - start;
	}
}
