/*
 * Caches the off and on star drawables in static fields. Each is loaded from the first context
 * passed in, and every later caller gets the same instance, so all star buttons share these two
 * Drawable objects.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.R;

public class StarDrawables {

	static Drawable offDrawable;
	static Drawable onDrawable;

	public static Drawable getOffDrawable(Context context) {
		if (offDrawable == null) {
			offDrawable = context.getResources().getDrawable(
					R.drawable.star);
		}
		return offDrawable;
	}

	public static Drawable getOnDrawable(Context context) {
		if (onDrawable == null) {
			onDrawable = context.getResources().getDrawable(
					R.drawable.star_active);
		}
		return onDrawable;
	}

}
