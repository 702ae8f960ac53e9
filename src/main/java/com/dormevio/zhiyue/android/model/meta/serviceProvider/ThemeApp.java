package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class ThemeApp {
}
