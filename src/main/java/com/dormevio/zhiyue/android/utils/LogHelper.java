package com.dormevio.zhiyue.android.utils;

/**
 * The log under the name some views use; it writes as Logger does.
 */
public class LogHelper extends Logger {
}
