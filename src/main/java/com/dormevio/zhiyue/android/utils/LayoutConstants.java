package com.dormevio.zhiyue.android.utils;

import android.view.ViewGroup;

/**
 * Layout parameters used when views are added in code.
 */
public class LayoutConstants {
	/** Fill the parent both ways. */
	public static final ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
}
