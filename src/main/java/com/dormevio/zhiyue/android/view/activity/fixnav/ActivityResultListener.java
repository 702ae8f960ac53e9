/*
 * Load callback that continues navigation setup from the stored bundle when loading succeeds, and
 * shows the activity's fatal error when it fails.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.os.Bundle;

import com.dormevio.zhiyue.android.view.widget.LoadingDialogHelper;

class ActivityResultListener implements LoadingDialogHelper.LoadCallback {
	final FixNavActivity activity;
	final Bundle bundle;

	ActivityResultListener(FixNavActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			activity.initNavData(bundle);
		} else {
			activity.showFatalError();
		}
	}
}
