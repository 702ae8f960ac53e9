package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The running app's id as a number; 0 when it is none.
 */
public class AppUtils {

	public static int getAppId(ZhiyueApplication app) {
		return NumberUtils.parseInt(app.getAppId());
	}
}
