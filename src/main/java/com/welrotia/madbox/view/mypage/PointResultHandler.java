/*
 * Handles the point history response. On success it hides the progress bar and, for result code
 * "0000", shows either the list or the empty view. On failure it fires the view's dialog event.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.PointProd;
import com.welrotia.madbox.item.PointResult;

import java.util.ArrayList;

final class PointResultHandler implements ResultCallback<PointProd> {
	private PointView view;
	
	PointResultHandler(PointView view) {
		this.view = view;
	}
	
	@Override
	public void onSuccess(PointProd data) {
		// Hidden first, so it clears even when the data is null or the code is not "0000".
		this.view.progressBar.setVisibility(View.GONE);
		
		if (data != null) {
			if ("0000".equals(data.getResult_code())) {
				// 응답결과 처리
				ArrayList<PointResult> pointResults = data.getResult_set();
				// A null list and an empty list both show the empty view; other result codes show
				// neither.
				if (pointResults != null && pointResults.size() > 0) {
					PointView.showPointList(this.view, pointResults);
				} else {
					PointView.showEmptyView(this.view);
				}
			}
		}
    }
    
    @Override
    public void onFailure(String msg) {
    	this.view.fireDialogEvent();
    }
	
}
