package com.dormevio.zhiyue.android.utils;

/**
 * The log under the name the upload services use; it writes as Logger does.
 */
public class LogUtil extends Logger {
}
