package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

/**
 * The search button searches for the typed app, locally first.
 */
class GetInfoClickListener implements View.OnClickListener {
	final AppSquareActivity activity;

	GetInfoClickListener(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchApp(activity.appIdAutoComplete.getText().toString().trim());
	}
}
