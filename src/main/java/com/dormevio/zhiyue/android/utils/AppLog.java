package com.dormevio.zhiyue.android.utils;

/**
 * The log some views write to; it writes as Logger does.
 */
public class AppLog extends Logger {
}
