package com.dormevio.zhiyue.android.model.meta.sp;

/**
 * The banlance meta, as the server sends it.
 */
public class BanlanceMeta {
	private String coin;
	private String urls;

	public String getCoin() {
		return coin;
	}

	public String getUrls() {
		return urls;
	}
}
