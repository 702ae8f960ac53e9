package com.dormevio.zhiyue.android.utils;

/**
 * String checks under the name some screens use; they work as StringUtils.
 */
public class StringHelper extends StringUtils {
}
