package com.dormevio.zhiyue.android.model.meta.app;

public class AppInfo {
}
