/*
 * Dismiss listener for a dialog. Dismissal runs no code, and the listener only holds the activity
 * it was given.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ReloadDismissListener implements
		CuttDialog.DismissListener {

	final FixNavActivity activity;

	ReloadDismissListener(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
