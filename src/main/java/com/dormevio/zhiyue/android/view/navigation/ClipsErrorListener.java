/*
 * Reports clip-loading errors to the activity, with the message prefixed by "Menu getAppClips - ".
 * Network and HTTP failures go through the same report call as other errors.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.view.task.ClipsLoadTask;

import org.apache.http.HttpException;

class ClipsErrorListener implements ClipsLoadTask.ClipsCallback {

	/*package*/ final DistrictMenuWithFeedController controller;

	ClipsErrorListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void onClipsLoaded(Exception error, ClipMetaList clipList) {
		// The condition reduces to error != null, so a null list with no error reports nothing.
		if ((error != null || clipList == null) && (error != null)) {
			if (!(error instanceof NetworkException)
					&& !(error instanceof HttpException)) {
				ActivityInjector.report(
						controller.getActivity(),
						"Menu getAppClips - " + error.getMessage());
			} else {
				ActivityInjector.report(
						controller.getActivity(),
						"Menu getAppClips - " + error.getMessage());
			}
		}
	}
}
