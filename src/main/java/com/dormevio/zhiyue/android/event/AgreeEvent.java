package com.dormevio.zhiyue.android.event;

public class AgreeEvent {
}
