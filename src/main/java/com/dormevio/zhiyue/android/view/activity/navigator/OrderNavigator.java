package com.dormevio.zhiyue.android.view.activity.navigator;

public class OrderNavigator {
}
