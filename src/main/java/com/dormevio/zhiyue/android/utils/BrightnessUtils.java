package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The screen brightness of one window.
 */
public class BrightnessUtils {

	/**
	 * brightness from 0 to 255; a negative value hands brightness back to the system.
	 */
	public static void setWindowBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
				: Math.min(brightness, 255) / 255f;
		activity.getWindow().setAttributes(lp);
	}
}
