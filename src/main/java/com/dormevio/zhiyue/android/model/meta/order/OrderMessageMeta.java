package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order message meta, as the server sends it.
 */
public class OrderMessageMeta {
	private String id;

	public String getId() {
		return id;
	}
}
