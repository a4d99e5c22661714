/*
 * Watches a vertical pull over the wrapped view without intercepting it. dispatchTouchEvent
 * records the down, updates the label while moving, and on an up past pullDistance sets refreshing
 * and calls the listener. refreshing blocks new pulls until onRefreshComplete; the subclass
 * supplies the view and, through isReadyForPull, whether a pull may start.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view. A pull down that starts while the view is at its top and goes further
 * than the pull distance fires onRefresh; the header shows the refreshing state until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

	// 당김 거리(dp). 이보다 더 당겨야 새로고침한다.
	private static final int PULL_DISTANCE_DP = 60;

	/**
	 * A frame around the label; the subclass places it, and it has no height while the label is
	 * gone.
	 */
	final FrameLayout header;
	private final TextView label;
	final V refreshableView;

	private OnRefreshListener<V> listener;
	/**
	 * True from a qualifying release until onRefreshComplete; while set, a down cannot start a
	 * pull, so the listener is not called again meanwhile.
	 */
	private boolean refreshing = false;
	private boolean pulling = false;
	private float startY;
	private final float pullDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Converts dp to pixels: on a density of 2.0 the threshold is 120 px, on 3.0 it is 180 px.
		pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setVisibility(GONE);
		header = new FrameLayout(context);
		header.addView(label);
		// Called from this constructor, so the subclass's own fields are not yet initialised when
		// it runs; header and label already exist.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Makes the wrapped view and puts header in it. Runs inside the constructor.
	 */
	protected abstract V createRefreshableView(Context context);

	/**
	 * True while the wrapped view shows its top.
	 */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(OnRefreshListener<V> listener) {
		this.listener = listener;
	}

	/**
	 * Ends the refreshing state and hides the header.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		label.setVisibility(GONE);
	}

	private void showLabel(String text) {
		label.setText(text);
		label.setVisibility(VISIBLE);
	}

	/**
	 * Watches the gesture without taking it from the wrapped view, which still scrolls and takes
	 * taps.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Computed before the switch, so on a down it uses the previous startY; only the move and
		// up branches read it.
		float distance = event.getY() - startY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			pulling = !refreshing && isReadyForPull();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling)
				showLabel(distance > pullDistance ? "놓으면 새로고침" : "당겨서 새로고침");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				// A cancel past the threshold is dropped, not treated as a release. With a 120 px
				// threshold, an up 150 px below the down refreshes; one 100 px below only hides
				// the label.
				if (distance > pullDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
					refreshing = true;
					showLabel("새로고침 중...");
					if (listener != null)
						listener.onRefresh(this);
				} else {
					label.setVisibility(GONE);
				}
			}
			break;
		}
		// The down is kept even when no child takes it, so the rest of the pull arrives here.
		return super.dispatchTouchEvent(event) || pulling;
	}
}
