package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.LoadingDialogHelper;

/**
 * Builds the navigation once the essential data is loaded; without it the activity shows the
 * fatal error and closes.
 */
class EssentialsCallback implements LoadingDialogHelper.LoadCallback {
	final FixNavActivity activity;
	final Bundle savedInstanceState;

	EssentialsCallback(FixNavActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.savedInstanceState = savedInstanceState;
	}

	@Override
	public void onResult(boolean success) {
		if (activity.isFinishing()) {
			return;
		}
		if (success) {
			activity.initNavData(savedInstanceState);
		} else {
			Logger.e("FixNavActivity", "ensureEssentials failed");
			activity.showFatalError();
		}
	}
}
