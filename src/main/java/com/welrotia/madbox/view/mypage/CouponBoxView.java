/*
 * Shows the user's coupon box. Once it is inflated, it wires the close button and requests the
 * coupon list. The static helpers then switch between an empty layout and the list. The request's
 * listener is created with the field, so it already exists when onFinishInflate sends the request.
 * viewHelper must be set there before either helper runs.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CouponProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.List;

public class CouponBoxView extends MypageBaseView {

	RelativeLayout bodyLayout;
	AQuery viewHelper;
	ProgressBar progressBar;
	/**
	 * Created at construction, so it is ready when onFinishInflate issues the coupon_list request.
	 */
	private ResultCallback<CouponProd> couponListener = new CouponBoxCallback(this); 
	private GeneralJson<CouponProd> couponJson;
	private Button closeButton;
	
	public CouponBoxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CouponBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public CouponBoxView(Context context) {
		super(context);
	}

	// No coupons: show the empty layout and hide the list
	static void showEmptyView(CouponBoxView view) {
		view.viewHelper.id(R.id.emtyp_layout).visible();
		view.viewHelper.id(R.id.coupon_list).gone();
		view.viewHelper.id(R.id.quest_move_button).clicked(new CouponQuestMoveClickListener(view));
	}

	/**
	 * Builds a new adapter over the given list on each call and hides the empty layout. Taps on
	 * list items go to CouponItemClickListener.
	 */
	static void showCouponList(CouponBoxView view, List list) {
		CouponResultAdapter adapter = new CouponResultAdapter(view, view.getContext(), R.layout.coupon_list_item_madbox, list);
		view.viewHelper.id(R.id.coupon_list).adapter(adapter).itemClicked(new CouponItemClickListener(view));
		view.viewHelper.id(R.id.emtyp_layout).gone();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bodyLayout = (RelativeLayout) findViewById(R.id.body_layout);
		progressBar = (ProgressBar) findViewById(R.id.ad_progressbar);
		// AQuery is rooted at getRootView(), so the helpers' id lookups search from that root.
		viewHelper = new AQuery(getRootView());
		
		couponJson = new GeneralJson<CouponProd>(getContext());
		couponJson.requestData(couponListener , "/ko/api/my/coupon_list", CouponProd.class);
		
		closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new CouponBoxCloseClickListener(this));
	}
	
	
}
