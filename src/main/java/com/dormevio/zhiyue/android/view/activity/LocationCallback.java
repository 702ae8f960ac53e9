package com.dormevio.zhiyue.android.view.activity;

public interface LocationCallback {
}
