package com.dormevio.zhiyue.android.utils;

/**
 * Makes small views easier to touch; it works as ViewTouchUtils.
 */
public class TouchAreaUtils extends ViewTouchUtils {
}
