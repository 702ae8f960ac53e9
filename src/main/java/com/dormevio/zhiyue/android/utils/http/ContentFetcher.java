package com.dormevio.zhiyue.android.utils.http;

/**
 * The server client's helper for fetching plain contents; the client makes it on first use.
 */
public class ContentFetcher {
}
