package com.dormevio.zhiyue.android.view.activity.helper;

public class IntentHelper {
}
