package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network: whether there is one, and of which kind.
 */
public class NetworkUtils {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	private static NetworkInfo active(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Connected through the mobile network; the second argument is not used.
	 */
	public static boolean isMobileConnected(Context context, Object unused) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * TYPE_WIFI, TYPE_MOBILE, or TYPE_NONE without a connection.
	 */
	public static int getNetworkType(Context context) {
		if (isWifiConnected(context))
			return TYPE_WIFI;
		return isNetworkAvailable(context) ? TYPE_MOBILE : TYPE_NONE;
	}
}
