package com.dormevio.zhiyue.android.utils;

/**
 * Time formatting as the article screen names it; it works as DateUtils.
 */
public class TimeUtils extends DateUtils {
}
