/*
 * Applies a loaded app resource to the home header, and only logs the error when loading failed.
 * Non-empty headlines bind the resource, non-empty head columns add the entrance, and after either
 * step the home entrance refreshes if it exists. The branches are ordered so that both steps run
 * when both lists are non-empty. A null resource, or one with both lists empty, changes nothing.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ResourceTask;

class ResourceCallback implements ResourceTask.Callback {

	/*package*/ final DistrictMenuWithFeedController controller;

	ResourceCallback(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void onResourceLoaded(Exception error, AppResource resource) {
		if (error != null) {
			Logger.e("DistrictMenuWithFeedController", error);
		} else if (resource != null
				&& resource.getHeadLines() != null
				&& resource.getHeadLines().size() > 0
				&& resource.getHeadColumns() != null
				&& resource.getHeadColumns().size() > 0) {
			controller.bindResource(resource);
			controller.addEntrance(resource);
			if (null != controller.homeEntrance)
				controller.homeEntrance.refresh();
		} else if (resource != null && resource.getHeadLines() != null
				&& resource.getHeadLines().size() > 0) {
			controller.bindResource(resource);
			if (null != controller.homeEntrance)
				controller.homeEntrance.refresh();
		} else if (resource != null && resource.getHeadColumns() != null
				&& resource.getHeadColumns().size() > 0) {
			controller.addEntrance(resource);
			if (null != controller.homeEntrance)
				controller.homeEntrance.refresh();
		}
	}
}
