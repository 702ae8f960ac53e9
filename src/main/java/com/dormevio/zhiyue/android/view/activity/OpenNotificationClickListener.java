/*
 * Builds a notification-settings intent that suits the running SDK level and starts it. If that
 * cannot be started, it falls back to the app details screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's notification settings of this app (the app details screen on old systems).
 */
class OpenNotificationClickListener implements View.OnClickListener {

	final android.app.Activity activity;

	OpenNotificationClickListener(android.app.Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		String pkg = activity.getPackageName();
		// API 26 and up take the package through the platform's package extra. Levels 21 to 25 get
		// the older package and uid extras instead.
		if (Build.VERSION.SDK_INT >= 26) {
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
		} else if (Build.VERSION.SDK_INT >= 21) {
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("app_package", pkg);
			intent.putExtra("app_uid", activity.getApplicationInfo().uid);
		} else {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", pkg, null));
		}
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			// Any failure to start the first intent, such as no activity for the action, retries
			// with the app details screen. If that also fails, the click does nothing.
			Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", pkg, null));
			try {
				activity.startActivity(details);
			} catch (Exception ignored) {
				// no settings screen
			}
		}
	}
}
