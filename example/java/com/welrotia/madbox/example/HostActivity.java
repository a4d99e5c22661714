/*
 * Hosts the SDK's launcher view. onCreate inflates the layout, registers this activity with the
 * MadboxManager singleton and only then calls madboxInit. Every SDK callback then funnels through
 * event, which appends to events and prints the line.
 */
package com.welrotia.madbox.example;

import android.app.Activity;
import android.os.Bundle;

import com.welrotia.madbox.MadboxManager;
import com.welrotia.madbox.MadboxView;
import com.welrotia.madbox.OnMadboxListener;
import com.welrotia.madbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A short example host app: its layout holds the launcher view, it listens to the SDK's events
 * (printing each one) and starts the SDK with madboxInit.
 */
public class HostActivity extends Activity implements OnMadboxListener {

	/** The media id the SDK's server knows this app by. */
	public static String mediaId = "demo-media";
	public static final String APP_ID = "1.0";
	/**
	 * Grows for the activity's lifetime in arrival order, never cleared; the test prints it to see
	 * which callbacks have fired so far.
	 */
	public final List<String> events = new ArrayList<String>();
	public MadboxView madboxView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.host_example);
		madboxView = (MadboxView) findViewById(R.id.madbox_view);
		// Set before madboxInit, so any callback the init makes, even at once, finds this
		// listener.
		MadboxManager.getInstance().setOnMadboxListener(this);
		madboxView.madboxInit(mediaId, APP_ID, false);
	}

	private void event(String event) {
		events.add(event);
		System.out.println("host event: " + event);
	}

	@Override
	public void onInitEvent(String code) {
		event("onInitEvent " + code);
	}

	@Override
	public void onButtonEvent() {
		event("onButtonEvent");
	}

	@Override
	public void onAdSuccessEvent() {
		event("onAdSuccessEvent");
	}

	@Override
	public void onAdViewEvent() {
		event("onAdViewEvent");
	}
}
