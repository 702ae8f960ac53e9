package com.dormevio.zhiyue.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * The system version, and whether the app is in the foreground.
 */
public class NetworkUtils2 {

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * One of the app's processes is shown to the user.
	 */
	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& p.processName.equals(context.getPackageName()))
				return true;
		}
		return false;
	}

	public static boolean isAppInForeground(Context context) {
		return isAppForeground(context);
	}
}
