package com.dormevio.zhiyue.android.device;

public class DisplayInfo {
}
