package com.dormevio.zhiyue.android.view.support;

public class UserActionLogger {
}
