package com.dormevio.zhiyue.android.feed;

public interface SpItemBinder {
}
