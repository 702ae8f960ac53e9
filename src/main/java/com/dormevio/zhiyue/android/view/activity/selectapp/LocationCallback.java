/*
 * Bridges location events to the app list load. onLocationStart schedules the given runnable to
 * run after 2000 ms as a fallback. onLocated stores the position in the activity's lbs, cancels
 * that pending runnable and loads; onPermissionDenied loads with the existing lbs. Cancelling the
 * runnable stops the fallback from running the load a second time.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocator;

class LocationCallback implements RegionLocator.LocationCallback {
		final SelectCityDistrictActivity activity;
		final Handler handler;
		final Runnable runnable;
		LocationCallback(SelectCityDistrictActivity activity, Handler handler,Runnable runnable){
			this.activity =activity;
			this.handler = handler;
			this.runnable = runnable;
		}
		@Override
		public void onPermissionDenied() {
			activity.loadAppListAndRegion(activity.phones, activity.lbs);
		}

		@Override
		public void onLocated(AMapLocation amapLocation) {
			if (StringUtils.isNotBlank(Double.toString(amapLocation.getLatitude())) &&
					StringUtils.isNotBlank(Double.toString(amapLocation.getLongitude()))){
				// Longitude comes first, so the value has the form "longitude,latitude".
				activity.lbs = Double.toString(amapLocation.getLongitude()) +
						"," + Double.toString(amapLocation.getLatitude());
			}

			if (handler != null && runnable != null){
				// 如果获得定位 去掉延时器
				handler.removeCallbacks(runnable);
			}
			activity.loadAppListAndRegion(activity.phones, activity.lbs);
		}

		@Override
		public void onLocationStart() {
			// 2秒后没定位就直接加载
			handler.postDelayed(runnable, 2000);
		}
	}
