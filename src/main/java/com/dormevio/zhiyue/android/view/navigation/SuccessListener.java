/*
 * Callback for a success task that holds the controller but does nothing when success is reported.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.task.SuccessTask;

class SuccessListener implements SuccessTask.Callback {

	/*package*/ final DistrictMenuWithFeedController controller;

	SuccessListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void success() {
	}
}
