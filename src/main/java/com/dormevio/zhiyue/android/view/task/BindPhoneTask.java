package com.dormevio.zhiyue.android.view.task;

public class BindPhoneTask {
}
