package com.dormevio.zhiyue.android.utils;

public class Md5Utils {
}
