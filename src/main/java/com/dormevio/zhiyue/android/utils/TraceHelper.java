package com.dormevio.zhiyue.android.utils;

/**
 * Times named steps of the article screen; it works as PerformanceTracer.
 */
public class TraceHelper extends PerformanceTracer {
}
