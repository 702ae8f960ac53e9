package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The bank info meta, as the server sends it.
 */
public class BankInfoMeta implements java.io.Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
