package com.dormevio.zhiyue.android.event;

public class JobEvent {
}
