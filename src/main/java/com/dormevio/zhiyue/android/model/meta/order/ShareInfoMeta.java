package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * The share info meta, as the server sends it.
 */
public class ShareInfoMeta implements java.io.Serializable {
	private List<Object> data;
	private int result;

	public List<Object> getData() {
		return data;
	}

	public int getResult() {
		return result;
	}
}
