package com.dormevio.zhiyue.android.adapter;

public class JiaoyouAdapter {

    public static class JiaoyouCardHolder {
    }
}
