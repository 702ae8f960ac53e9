package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

/**
 * A tap on the title clears the search box for a new search.
 */
class HeaderTitleClickListener implements View.OnClickListener {
	final AppSquareActivity activity;

	HeaderTitleClickListener(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appIdAutoComplete.setText("");
		activity.appIdAutoComplete.requestFocus();
	}
}
