/*
 * Opens a clip picked in the footer's collection dialog through a new ClipNavigator bound to the
 * activity. A null pick is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;

/**
 * A clip picked in the footer's collection dialog opens like any clip.
 */
class FixNavFooterListener implements FixNavFooter.ClipSelectListener {
	final FixNavActivity activity;
	final ZhiyueApplication application;

	FixNavFooterListener(FixNavActivity activity, ZhiyueApplication application) {
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onClipSelected(ClipMeta clip) {
		// A null clip returns at once, so the navigator is never built for an empty selection.
		if (clip == null) {
			return;
		}
		// A fresh navigator and helper are built for each pick, tied to the activity at that
		// moment, and the clip opens with the same true flag other clip-opening rows pass.
		new ClipNavigator(activity, new NavigationActivityHelper(activity)).openClip(clip, true);
	}
}
