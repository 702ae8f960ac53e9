package com.dormevio.zhiyue.android.utils;

public class CustomDialog {
}
