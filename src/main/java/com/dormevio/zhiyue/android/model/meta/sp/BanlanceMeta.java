package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The banlance meta, as the server sends it.
 */
public class BanlanceMeta implements java.io.Serializable {
	private String coin;
	private List<Object> urls;

	public String getCoin() {
		return coin;
	}

	public List<Object> getUrls() {
		return urls;
	}
}
