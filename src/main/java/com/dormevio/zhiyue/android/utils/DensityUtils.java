package com.dormevio.zhiyue.android.utils;

/**
 * Screen size and dp conversions under the name the article screen uses; they work as DisplayUtils.
 */
public class DensityUtils extends DisplayUtils {
}
