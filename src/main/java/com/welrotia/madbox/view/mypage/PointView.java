/*
 * Shows the user's point history. onFinishInflate requests point_list and wires the close button.
 * The static helpers show either an empty layout with a move button or the list through
 * PointResultAdapter. pointListener is created with the field, so it exists before the request is
 * sent.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.PointProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.List;

public class PointView extends MypageBaseView {

	AQuery viewHelper;
	ProgressBar progressBar;
	private ResultCallback<PointProd> pointListener = new PointResultHandler(PointView.this); 
	private GeneralJson<PointProd> pointJson;
	private Button closeButton;
	
	public PointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public PointView(Context context) {
		super(context);
	}

	// No points history: show the empty layout and hide the list
	static void showEmptyView(PointView view) {
		view.viewHelper.id(R.id.emtyp_layout).visible();
		view.viewHelper.id(R.id.point_list).gone();
		view.viewHelper.id(R.id.quest_move_button).clicked(new PointQuestMoveClickListener(view));
	}

	/**
	 * Builds a new adapter on each call and only sets it on point_list; the visibility of
	 * emtyp_layout is left as it is.
	 */
	static void showPointList(PointView view, List list) {
		PointResultAdapter adapter = new PointResultAdapter(view, view.getContext(), R.layout.mypage_point_list_item_view_madbox, list);
		view.viewHelper.id(R.id.point_list).adapter(adapter);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// AQuery is rooted at this view, so the helpers' lookups search only its children.
		viewHelper = new AQuery(PointView.this);
		progressBar = (ProgressBar) findViewById(R.id.ad_progressbar);
		
		pointJson = new GeneralJson<PointProd>(getContext());
		pointJson.requestData(pointListener , "/ko/api/my/point_list", PointProd.class);
		
		closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new PointCloseClickListener(PointView.this));
		
	}
	

	
	
}
