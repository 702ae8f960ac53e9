/*
 * Animates the filter arrow to match the dialog when the dialog is dismissed; since it is no
 * longer showing, this plays the close animation.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	
	final CommunityFilterController filter;
	
	DismissListener(CommunityFilterController filter) {
		this.filter = filter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		filter.updateArrow(filter.dialog.isShowing());
	}
	
}
