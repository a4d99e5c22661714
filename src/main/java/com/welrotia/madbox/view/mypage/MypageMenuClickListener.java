/*
 * Routes taps on My Page menu items. Taps are throttled through UiUtils. Action types 0, 1 and 3
 * go through the init request and MypageInitCallback, type 14 shows the tutorial, and all other
 * types open a fullscreen dialog directly.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.AdapterView;

import com.welrotia.madbox.util.UiUtils;

import java.util.List;

final class MypageMenuClickListener implements AdapterView.OnItemClickListener {
	
	private final List<MypageMenuItem> menuItems;
	private MypagView view;

	MypageMenuClickListener(final MypagView owner, final List<MypageMenuItem> itemList){
		this.view = owner;
		this.menuItems = itemList;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View clickedView, final int position, final long id) {
	
		// While clicks are disabled, the tap is dropped entirely and selectedActionType keeps its
		// previous value.
		if (UiUtils.isClickEnabled()) {

			UiUtils.disableClickTemporarily();
			
			final MypageMenuItem rowItem = menuItems.get(position);
			
			// Stored before requestInit, because MypageInitCallback reads it when the response
			// arrives.
			this.view.selectedActionType = rowItem.actionType;
			
			// These three types need a server check first. The screen opens later from
			// MypageInitCallback, and only if the member is active.
			if(this.view.selectedActionType == 0 || this.view.selectedActionType == 1 || this.view.selectedActionType == 3){
				MypagView.requestInit(this.view);
			}else{
				if(this.view.selectedActionType == 14){
					MypagView.showTutorial(this.view);
					
				}else{
					// For example, type 2 reaches this branch and opens at once with no server
					// round trip.
					UiUtils.showFullscreenDialog(this.view.getContext(),this.view.selectedActionType);
				}
			}
		}
	}
}
