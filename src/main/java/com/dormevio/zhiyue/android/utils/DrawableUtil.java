package com.dormevio.zhiyue.android.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain shapes for tags and labels drawn in code.
 */
public class DrawableUtil {

	/**
	 * A rectangle filled with fillColor, with a stroke of strokeWidth in strokeColor and corners
	 * of radius.
	 */
	public static GradientDrawable createDrawable(int fillColor, int strokeWidth, int strokeColor, float radius) {
		GradientDrawable d = new GradientDrawable();
		d.setShape(GradientDrawable.RECTANGLE);
		d.setColor(fillColor);
		d.setStroke(strokeWidth, strokeColor);
		d.setCornerRadius(radius);
		return d;
	}

	public static GradientDrawable createRectDrawable(int fillColor, int strokeWidth, int strokeColor, float radius) {
		return createDrawable(fillColor, strokeWidth, strokeColor, radius);
	}
}
