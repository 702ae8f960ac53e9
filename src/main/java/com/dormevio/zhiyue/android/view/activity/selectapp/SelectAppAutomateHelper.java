/*
 * Tries to choose an app automatically from the device location. checkPermissionAndLocate needs
 * either coarse or fine location permission: without one it reports failure through the callback
 * at once, and with one it starts location through LocationHelper with an AutomateLocationListener
 * bound to this helper. requestMatchApp then runs a MatchAppTask with the location, phone and ip,
 * and a MatchAppCallback also bound to this helper. The fields activity, callback, zhiyueModel and
 * lbs are package-visible.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.Manifest;
import android.app.Activity;
import android.support.v4.content.PermissionChecker;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;

public class SelectAppAutomateHelper {

	/**
	 * Receives the final outcome: a match result, or a reason string when matching cannot go
	 * ahead.
	 */
	public interface MatchResultCallback {
		void onMatched(MatchAppResult result);

		void onFailed(String reason);
	}

	Activity activity;
	MatchResultCallback callback;

	final ZhiyueModel zhiyueModel;
	private ZhiyueApplication application;
	private LocationHelper locationHelper;
	String lbs = "";

	public SelectAppAutomateHelper(Activity activity, MatchResultCallback callback) {
		this.activity = activity;
		this.callback = callback;

		application = ZhiyueApplication.getInstance();
		zhiyueModel = application.getModel();
		// locationHelper is still null at this point in the constructor, so each helper instance
		// creates its own LocationHelper.
		if (locationHelper == null)
			locationHelper = new LocationHelper(activity);
	}

	public void checkPermissionAndLocate() {
		// Either permission is enough to attempt location.
		if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
			Logger.d("SelectAppAutomateHelp", "GetRecommendApp 有定位权限");
			requestLocation();
		} else {
			Logger.d("SelectAppAutomateHelp", "GetRecommendApp 无定位权限");
			callback.onFailed("无定位权限");
		}
	}

	private void requestLocation() {
		// The listener is set before startLocation so the first location update has a receiver.
		locationHelper.setLocationListener(new AutomateLocationListener(this));
		locationHelper.startLocation();
	}

	final void requestMatchApp(String lbs, String phone, String ip) {
		Logger.d("SelectAppAutomateHelp", "asyncGetMatchApp lbs : " + lbs + "   phones : " + phone + "   ip : " + ip);
		// The callback is attached before execute so it is in place when the task finishes.
		new MatchAppTask(this, lbs, phone, ip).setCallback(new MatchAppCallback(this)).execute();
	}

}
