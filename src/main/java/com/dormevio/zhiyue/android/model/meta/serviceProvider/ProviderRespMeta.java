package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The provider resp meta, as the server sends it.
 */
public class ProviderRespMeta implements java.io.Serializable {
	private int code;
	private ProviderMeta data;

	public int getCode() {
		return code;
	}

	public ProviderMeta getData() {
		return data;
	}
}
