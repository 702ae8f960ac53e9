package com.dormevio.zhiyue.android.utils;

import android.telephony.TelephonyManager;
import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The device maker, for the push channels that work only on that maker's phones.
 */
public class DeviceBrandUtils {

	private static boolean is(String... names) {
		String brand = (Build.BRAND == null ? "" : Build.BRAND).toLowerCase(Locale.US);
		String maker = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.US);
		for (String n : names) {
			if (brand.contains(n) || maker.contains(n))
				return true;
		}
		return false;
	}

	public static boolean isHuawei() {
		return is("huawei", "honor");
	}

	public static boolean isHuaweiDevice() {
		return isHuawei();
	}

	public static boolean isXiaomi() {
		return is("xiaomi", "redmi");
	}

	public static boolean isXiaomiDevice() {
		return isXiaomi();
	}

	/**
	 * The device's own phone number when the system gives it (needs the phone state permission);
	 * "" otherwise. An 86 country code is cut off.
	 */
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm == null ? null : tm.getLine1Number();
			return number == null ? "" : KeyboardUtils2.normalizePhone(number);
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getPresetPhone(Context context) {
		return getPhoneNumber(context);
	}
}
