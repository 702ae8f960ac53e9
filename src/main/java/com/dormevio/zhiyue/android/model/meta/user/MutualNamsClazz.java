package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The mutual nams clazz, as the server sends it.
 */
public class MutualNamsClazz implements java.io.Serializable {
	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
