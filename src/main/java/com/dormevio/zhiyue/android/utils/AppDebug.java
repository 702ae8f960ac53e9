/*
 * Holds one mutable static debug switch that starts out false.
 */
package com.dormevio.zhiyue.android.utils;

public class AppDebug {
    public static boolean DEBUG = false;
}
