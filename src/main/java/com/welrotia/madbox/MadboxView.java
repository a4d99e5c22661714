/*
 * Clickable ImageView banner that opens MadboxActivity when initialized and otherwise asks for
 * initialization again. Constructors register a MadboxViewListener with the MadboxController
 * singleton, which the attach and detach callbacks re-add and remove. XML inflation creates the
 * SlideshowController; initAnimation configures it and visibility changes start and stop it. Host
 * code calls madboxInit to send the init and animation requests, and touches count only on nonzero
 * pixels of the drawable.
 */
package com.welrotia.madbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrotia.madbox.animation.SlideshowController;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.AnimationProd;
import com.welrotia.madbox.item.AnimationResult;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.EventListener;
import com.welrotia.madbox.manager.HttpHeaderData;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.ApiConfig;

public class MadboxView extends ImageView {

	MadboxController dataManager;
	SlideshowController animationController;
	private EventListener listener = new MadboxViewListener(this);
	private ResultCallback<AnimationProd> animationListener = new AnimationCallback(
			this);

	public MadboxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initManage();
	}

	@SuppressLint("NewApi")
	public MadboxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initManage();
	}

	public MadboxView(Context context) {
		super(context);
		initManage();

	}

	/**
	 * States 1, 2 and -1 each get their own toast text; any other state, including 0, yields an
	 * empty string.
	 */
	private String errorString() {
		String msg = "";
		if (getInitState() == 1) {
			msg = "초기화 중입니다.";
		} else if (getInitState() == 2) {
			msg = "초기화 실패. 다시 초기화 합니다.";
		} else if (getInitState() == -1) {
			msg = "초기화 함수를 호출해 주세요!";
		}
		return msg;
	}

	private int getInitState() {
		MadboxController.getInstance();
		return MadboxController.getInitState();
	}

	@SuppressLint("NewApi")
	private void init() {
		setBackgroundResource(R.drawable.icon_background_madbox);
		animationController = new SlideshowController(getContext());
		animationController.setView(this);
		if (isInit()) {
			animationController.start();
		}
	}

	/**
	 * A "0000" result supplies init, delay and pivot times in seconds, converted to milliseconds
	 * (init_time "20" becomes 20000); a null product or other code falls back to 20 s, 60 s and 3
	 * s. The slideshow starts in both cases.
	 */
	final void initAnimation(AnimationProd prod) {

		if (this.animationController != null) {
			if (prod != null && "0000".equals(prod.getResult_code())) {

				AnimationResult result = prod.getResult_set();
				long initTime = Integer.valueOf(result.getInit_time()) * 1000;
				long delay = Integer.valueOf(result.getDelay_time()) * 1000;
				long pivot = Integer.valueOf(result.getPivot_time()) * 1000;

				this.animationController.setResult(result);
				this.animationController.setDurations(initTime, delay, pivot);
			} else {
				this.animationController.setDurations(20 * 1000, 60 * 1000,
						3 * 1000);
			}
			animationController.start();
		}

	}

	private void initManage() {
		dataManager = MadboxController.getInstance();
		dataManager.addListener(listener);
	}

	/**
	 * Only points strictly inside the view count, so x or y of 0 is a miss. The bitmap is scaled
	 * to the view size and the touched pixel value must be nonzero, so transparent black areas
	 * miss; a null drawable misses and a getPixel failure counts as a hit.
	 */
	private boolean isImageClick(int x, int y, int width, int height) {

		if (x > 0 && width > x && height > y && y > 0) {

			Drawable drawable = this.getDrawable();
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				try {
					return bitmap.getPixel(x, y) != 0;
				} catch (Exception e) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isInit() {
		return getInitState() == 0;
	}

	/**
	 * Only mobile and Wi-Fi are checked; any other network type counts as offline here.
	 */
	private boolean isNetWorkConnect() {
		boolean isMobileConnect = false;
		boolean isWifiConnect = false;

		ConnectivityManager cm = (ConnectivityManager) this.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		isMobileConnect = networkInfo != null && networkInfo.isConnected();

		networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		isWifiConnect = networkInfo != null && networkInfo.isConnected();

		return isMobileConnect || isWifiConnect;
	}

	public void initTestRewardData() {
	}

	// 매드박스 초기화
	public void madboxInit(String mediaId, String appId, boolean isTest) {
		// The staging switch happens before the state check, so it applies even when init is
		// skipped. States 0 and 1 return early; otherwise the header gets the app and media ids
		// before both requests are sent.
		if (isTest)
			ApiConfig.useStagingServer();
		if (getInitState() == 0
				|| getInitState() == 1)
			return;

		HttpHeaderData data = MadboxController.getInstance().getHeaderData(
				getContext());
		data.setAppVersion(appId);
		data.setMediaCD(mediaId);
		MadboxController.getInstance().requestInit(this.getContext());
		requestAnimation();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Registers again after a detach; the constructor's registration is not repeated.
		MadboxController.getInstance().removeListener(listener);
		MadboxController.getInstance().addListener(listener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		MadboxController.getInstance().removeListener(listener);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning the hit test on ACTION_DOWN leaves touches on transparent pixels unconsumed,
		// so the view gets no ACTION_UP for them.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return isImageClick((int) event.getX(), (int) event.getY(),
					getWidth(), getHeight());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isImageClick((int) event.getX(), (int) event.getY(),
					getWidth(), getHeight())) {
				// The click is reported, the controller notified and MadboxActivity brought
				// forward with a slide animation; the cast requires the view's context to be an
				// Activity.
				if (isInit()) {
					this.requestInitClick();
					dataManager.notifyAdViewEvent();
					Intent intent = new Intent(getContext(),
							MadboxActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getContext().startActivity(intent);
					((Activity) getContext()).overridePendingTransition(
							R.anim.slide_up_activity,
							R.anim.slide_out_to_bottom);
				} else {

					// Offline taps only toast; otherwise the state message is shown and
					// initialization is requested again.
					if (!isNetWorkConnect()) {

						Toast.makeText(getContext(),
								"네트워크상태를 확인해 주세요.",
								Toast.LENGTH_SHORT).show();
						return false;
					}

					Toast.makeText(this.getContext(), errorString(),
							Toast.LENGTH_SHORT).show();
					MadboxController.getInstance().requestInit(this.getContext());
				}
				return false;
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// The slideshow runs only while the window is visible and the state is 0, and stops on any
		// other visibility.
		if (visibility == VISIBLE) {
			if (this.animationController != null && isInit()) {
				this.animationController.start();
			}
		} else {
			if (this.animationController != null) {
				this.animationController.stop();
			}
		}
	}

	public void requestAnimation() {
		new GeneralJson<AnimationProd>(this.getContext()).requestData(
				this.animationListener, "/ko/api/init/animation",
				AnimationProd.class);
	}

	public void requestInitClick() {

		// The click report is sent with no result callback.
		new GeneralJson<Prod>(this.getContext()).requestData(null,
				"/ko/api/init/click", Prod.class);
	}

}
