package com.dormevio.zhiyue.android.view.task;

public interface LoadCallback {
}
