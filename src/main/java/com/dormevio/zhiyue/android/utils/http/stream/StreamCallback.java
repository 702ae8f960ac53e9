package com.dormevio.zhiyue.android.utils.http.stream;

/**
 * Handed along with a download into a stream.
 */
public class StreamCallback {
}
