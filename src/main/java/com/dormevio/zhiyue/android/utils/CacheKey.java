package com.dormevio.zhiyue.android.utils;

/**
 * The key an image is kept under in the image cache: its url and the signature of its version.
 */
public class CacheKey {
	private final String url;
	private final Object signature;

	public CacheKey(String url, Object signature) {
		this.url = url;
		this.signature = signature;
	}

	public String getUrl() {
		return url;
	}

	public Object getSignature() {
		return signature;
	}
}
