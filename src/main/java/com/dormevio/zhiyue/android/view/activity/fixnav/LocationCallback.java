/*
 * Location callback used at startup. Start and stop events are ignored, and each non-null location
 * is reported by a LocationReportTask tagged "startup", so a null location produces no report.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.view.task.LocationReportTask;

class LocationCallback implements LocationHelper.LocationUpdateCallback {

	final FixNavActivity activity;

	LocationCallback(FixNavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartLocating() {
	}

	@Override
	public void onStopLocating() {
	}

	@Override
	public void onLocated(AMapLocation location) {
		if (location != null) {
			new LocationReportTask(location, activity, "startup")
					.execute(new Void[0]);
		}
	}

}
