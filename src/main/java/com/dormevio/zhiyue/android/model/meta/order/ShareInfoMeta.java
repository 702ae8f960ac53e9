package com.dormevio.zhiyue.android.model.meta.order;

import java.util.Map;

/**
 * The share info meta, as the server sends it: data maps shareText, shareDesc, shareName, shareCode, shareUrl ...
 */
public class ShareInfoMeta implements java.io.Serializable {
	private Map<String, Object> data;
	private int result;

	public Map<String, Object> getData() {
		return data;
	}

	public int getResult() {
		return result;
	}
}
