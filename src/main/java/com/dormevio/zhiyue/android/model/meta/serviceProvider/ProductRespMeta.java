package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The product resp meta, as the server sends it.
 */
public class ProductRespMeta implements java.io.Serializable {
	private int code;
	private ProductMeta data;

	public int getCode() {
		return code;
	}

	public ProductMeta getData() {
		return data;
	}
}
