package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/sp to pixel conversions.
 */
public class DisplayUtils {
	/** Screen width in pixels. */
	public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
	/** Screen height in pixels. */
	public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
	/** Screen height in pixels; the same as height. */
	public static int screenHeight = height;

	private static DisplayMetrics metrics(Context context) {
		return context == null ? Resources.getSystem().getDisplayMetrics()
				: context.getResources().getDisplayMetrics();
	}

	/**
	 * Pixels for dp, rounded to the nearest pixel.
	 */
	public static int dp2px(Context context, float dp) {
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dp(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int toPixels(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * metrics(context).scaledDensity + 0.5f);
	}

	public static int px2dp(Context context, int px) {
		return (int) (px / metrics(context).density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	/**
	 * The screen's width in pixels; the smaller side when portrait is set.
	 */
	public static int getScreenWidth(Context context, boolean portrait) {
		DisplayMetrics dm = metrics(context);
		return portrait ? Math.min(dm.widthPixels, dm.heightPixels) : dm.widthPixels;
	}

	/**
	 * The screen's width in dp; the smaller side when portrait is set, so a landscape screen
	 * still gives the portrait width.
	 */
	public static int getScreenWidthDp(Context context, boolean portrait) {
		DisplayMetrics dm = metrics(context);
		int px = portrait ? Math.min(dm.widthPixels, dm.heightPixels) : dm.widthPixels;
		return (int) (px / dm.density + 0.5f);
	}

	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : dp2px(context, 24);
	}
}
