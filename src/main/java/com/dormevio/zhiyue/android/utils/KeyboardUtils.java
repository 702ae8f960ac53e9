package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

/**
 * The keyboard, the permission to write system settings (screen brightness), and the app's
 * notification settings.
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		KeyboardUtils2.hideSoftInput(activity);
	}

	/**
	 * hide true hides the keyboard, false shows it for v.
	 */
	public static void hideSoftInput(View v, Context context, boolean hide) {
		KeyboardUtils2.setSoftInput(v, context, !hide);
	}

	/**
	 * The app may change system settings.
	 */
	public static boolean hasPermission(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
	}

	public static boolean checkPermission(Context context) {
		return hasPermission(context);
	}

	/**
	 * Opens the system screen where the user lets the app change system settings.
	 */
	public static void requestPermission(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
					Uri.parse("package:" + activity.getPackageName()));
			activity.startActivity(intent);
		}
	}

	/**
	 * Opens the system screen of the app's notification settings.
	 */
	public static void openNotificationSettings(Activity activity) {
		Intent intent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
		} else {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + activity.getPackageName()));
		}
		activity.startActivity(intent);
	}
}
