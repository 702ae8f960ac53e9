package com.dormevio.zhiyue.android.model.meta.sp;

/**
 * The sp call home header, as the server sends it.
 */
public class SpCallHomeHeader implements java.io.Serializable {
	private String data;

	public String getData() {
		return data;
	}

	/**
	 * One entry of the header.
	 */
	public static class DataEntity implements java.io.Serializable {
	}
}
