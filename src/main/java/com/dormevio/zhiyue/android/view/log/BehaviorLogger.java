package com.dormevio.zhiyue.android.view.log;

public class BehaviorLogger {
}
