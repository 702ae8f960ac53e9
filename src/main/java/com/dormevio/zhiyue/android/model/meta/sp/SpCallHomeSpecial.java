package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The sp call home special, as the server sends it.
 */
public class SpCallHomeSpecial implements java.io.Serializable {
	private List<SpCallHomeSpecial.DataEntity> data;

	public List<SpCallHomeSpecial.DataEntity> getData() {
		return data;
	}

	/**
	 * One special offer.
	 */
	public static class DataEntity implements java.io.Serializable {
	}
}
