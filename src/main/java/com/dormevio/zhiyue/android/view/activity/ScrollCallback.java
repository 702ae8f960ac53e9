package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

/**
 * Binds the area feed's rows; the same binding as the keyword feed.
 */
class ScrollCallback extends ItemClickListener {

	ScrollCallback(Activity activity) {
		super(activity);
	}
}
