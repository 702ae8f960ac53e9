package com.dormevio.zhiyue.android.utils.http.stream;

public class StreamCallback {
}
