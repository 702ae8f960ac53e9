package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The sp call home topic, as the server sends it.
 */
public class SpCallHomeTopic implements java.io.Serializable {
	private List<Object> data;
	private String page;

	public List<Object> getData() {
		return data;
	}

	public String getPage() {
		return page;
	}

	/**
	 * One topic.
	 */
	public static class DataEntity implements java.io.Serializable {
	}
}
