/*
 * On dialog show, moves the option highlight from the previous selection to the current one.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;

class ShowListener implements DialogInterface.OnShowListener {
	
	final CommunityFilterController filter;
	
	ShowListener(CommunityFilterController filter) {
		this.filter = filter;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Item views persist between shows, so the old highlight is cleared first; with previous 1
		// and current 3, child 2 resets and child 6 lights up.
		filter.dialog.getItemView(filter.previousIndex).findViewById(R.id.btn_item).setBackgroundResource(R.drawable.btn_comment_filter_dialog);				
		filter.dialog.getItemView(filter.currentIndex).findViewById(R.id.btn_item).setBackgroundResource(R.drawable.btn_comment_filter_dialog_active);
	}

}
