package com.dormevio.zhiyue.android.view.activity.order.street;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Fires 3 seconds after locating started: with no fix by then, locating stops and the status line
 * says it timed out; the groups are loaded without a location.
 */
class LocateTimeoutRunnable implements Runnable {
	final StreetClipFragment fragment;

	LocateTimeoutRunnable(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (StringUtils.isNotEmpty(fragment.locationCode) || !fragment.isAvailable()) {
			return;
		}
		fragment.isLocating = false;
		fragment.clipLoader.stopUpdates();
		((TextView) fragment.findViewById(R.id.text_locate_status)).setText(R.string.coupon_location_time_error);
		if (fragment.groupList != null && fragment.groupList.getDataCount() <= 0) {
			fragment.groupList.setLoadMoreEnabled(true);
		}
	}
}
