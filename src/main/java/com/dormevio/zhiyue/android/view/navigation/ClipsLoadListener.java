/*
 * Forwards each clip-load result to the menu activity's onClipsResult, passing the error and list
 * unchanged so the activity decides how to handle success or failure.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipsLoadTask;

class ClipsLoadListener implements ClipsLoadTask.ClipsCallback {

	/*package*/ final AbstractMenuActivity activity;

	ClipsLoadListener(AbstractMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClipsLoaded(final Exception error, ClipMetaList clipList) {
		activity.onClipsResult(error, clipList);
	}
}
