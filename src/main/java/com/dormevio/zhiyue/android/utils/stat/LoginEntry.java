package com.dormevio.zhiyue.android.utils.stat;

public class LoginEntry {
}
