/*
 * Receives results from the location helper. It shows the location text with an active or a plain
 * flag icon, and it stores the location string in the activity's draft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper2;

class GeoLocationCallback implements LocationHelper2.GeoCallback {

	final PublishActivity activity;

	GeoLocationCallback(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showLocation(String text, boolean ok) {
		activity.geoTextView.setText(text);
		if (ok)
			activity.geoFlagView.setImageResource(R.drawable.geoflag_active);
		else
			activity.geoFlagView.setImageResource(R.drawable.geoflag);
	}

	@Override
	public void setLocation(String loc) {
		// activity.draft must be non-null here.
		activity.draft.setLoc(loc);
	}
}
