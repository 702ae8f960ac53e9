package com.dormevio.zhiyue.android.view.activity.adapter;

public class VendorsAdapter {
}
