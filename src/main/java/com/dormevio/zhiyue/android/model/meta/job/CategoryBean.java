package com.dormevio.zhiyue.android.model.meta.job;

import java.util.List;

/**
 * The category bean, as the server sends it.
 */
public class CategoryBean implements java.io.Serializable {
	private int code;
	private List<CategoryItemBean> data;

	public int getCode() {
		return code;
	}

	public List<CategoryItemBean> getData() {
		return data;
	}
}
