package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.http.stream.StreamCallback;

/**
 * Downloads into a stream; the listener is the callback the download is handed.
 */
public class StreamFetcher {

	public static class Listener extends StreamCallback {
	}
}
