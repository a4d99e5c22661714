/*
 * Shared setup and gestures for Robolectric tests that drive the SDK end to end. Before each test,
 * startServer clears the SDK's static singletons and flags, starts a MadboxServer and points
 * ApiConfig.baseUrl at it, so every request the SDK makes reaches that server; stopServer ends it
 * afterward. Subclasses usually go through openSdk, which starts HostActivity, waits for init,
 * lays out and taps its madboxView, and follows the MadboxActivity it starts. Replies come back on
 * the main looper from worker threads, so the waiting helpers mix looper idles with sleeps. The
 * gesture helpers dispatch real MotionEvents so views take their own touch paths.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.welrotia.madbox.example.HostActivity;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.manager.ModuleManager;
import com.welrotia.madbox.stubs.MadboxServer;
import com.welrotia.madbox.stubs.PlayServicesStub;
import com.welrotia.madbox.util.ApiConfig;
import com.welrotia.madbox.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the SDK as a host app joins it: the stand-in server, the Play services stand-in, the example host activity
 * with its MadboxView and madboxInit, and the activities the SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MadboxTestBase {

	/**
	 * Replaced for every test; tests edit its users to choose what the SDK is answered and read
	 * them back to see what it stored.
	 */
	protected MadboxServer server;
	protected PlayServicesStub playServices;

	@Before
	public void startServer() throws Exception {
		// The SDK keeps its state in process-wide singletons: each test starts from a fresh process's.
		set(MadboxController.class, "instance", null);
		set(MadboxManager.class, "instance", null);
		set(ModuleManager.class, "instance", null);
		set(UiUtils.class, "clickEnabled", true);
		MadboxController.initState = -1;
		server = new MadboxServer().start();
		// Must be set before any activity starts, since every SDK request goes to this address;
		// tests that swap in a failing address put this value back.
		ApiConfig.baseUrl = server.baseUrl();
		Application app = RuntimeEnvironment.getApplication();
		playServices = PlayServicesStub.install(app);
		// Granted up front so permission checks in the SDK pass for both of these.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Sets a static field, as a fresh process would have it. */
	protected static void set(Class<?> type, String field, Object value) throws Exception {
		// getDeclaredField finds only fields declared on type itself, and the null target passed
		// to set works only for static fields.
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper until the condition holds; the SDK's replies arrive on it from worker threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock time, so a condition that never holds fails with "timed out"
		// after about ten seconds instead of hanging; a condition already true returns before any
		// idle.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep gives worker threads time to post their replies before the next
			// check.
			SystemClock.sleep(10);
		}
	}

	/** Lets requests in flight come back. */
	protected static void settle() {
		// Thirty fixed rounds with no condition, for replies that leave nothing to wait on;
		// Thread.sleep passes real time so worker threads can answer, and each idle runs what they
		// posted.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** The host app started and inited: waits for the init reply. */
	protected HostActivity startHost() {
		HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		// Loops for as long as getInitState() reads 1; startServer reset it to -1 beforehand.
		waitFor(() -> MadboxController.getInitState() != 1);
		return host;
	}

	/** A finger's tap (down and up) at a point of the view. */
	protected static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Both events share downTime now; the up comes 50 ms later at the same point with no meta
		// state, so the view sees a short tap, not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A finger pulling a pull-to-refresh list down from its top and letting go. */
	protected static void pullDown(View pull) {
		long now = SystemClock.uptimeMillis();
		// Each row is an action and a y: the finger goes down at y 10, moves to 300 and then 600,
		// and lifts at 600, always at x 100.
		int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600},
				{MotionEvent.ACTION_UP, 600}};
		for (int[] step : steps) {
			// Arguments evaluate left to right, so each event's downTime is the previous step's
			// time and its eventTime is 50 ms later: from now = 1000 the pairs are (1000, 1050),
			// (1050, 1100), (1100, 1150) and (1150, 1200).
			pull.dispatchTouchEvent(MotionEvent.obtain(now, now += 50, step[0], 100, step[1], 0));
		}
	}

	/** Lets a second pass, as a user does between two taps (the SDK ignores list and menu taps within one). */
	protected static void pause() {
		// idleFor moves the main looper's clock a full second and runs the tasks that fall due in
		// it, which outlasts the SDK's tap lock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** A tap on a list or grid item, then the second the SDK's tap lock lasts. */
	protected static void pick(AdapterView<?> list, int position) {
		// The row view is built fresh from the adapter, and position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		pause();
	}

	/** The window gains focus, as Android gives it to a shown activity (Robolectric's setup() gives none). */
	protected static void focus(Activity activity) {
		// Listeners that load their content on window focus run only after this call.
		activity.getWindow().getDecorView().dispatchWindowFocusChanged(true);
	}

	/** Lays a view out at the given size, as a window would. */
	protected static void layout(View view, int width, int height) {
		// EXACTLY specs force the given size whatever the view's layout params ask for.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/** Starts the activity that the given one asked for, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each started activity can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no " + type.getSimpleName() + " started", intent != null
				&& type.getName().equals(intent.getComponent().getClassName()));
		// Built from the captured intent so the new activity receives its extras as Android would
		// deliver them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The host inited, then a tap on the launcher: MadboxActivity as the user sees it. */
	protected MadboxActivity openSdk() {
		HostActivity host = startHost();
		// A 120 by 120 layout gives the launcher bounds, and the tap lands on its centre at 60,
		// 60.
		layout(host.madboxView, 120, 120);
		tap(host.madboxView, 60, 60);
		MadboxActivity activity = follow(host, MadboxActivity.class);
		// Lets the main screen's first requests come back before the test looks at it.
		settle();
		return activity;
	}
}
