package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The account bank info meta, as the server sends it.
 */
public class AccountBankInfoMeta {
	private String id;
	private String name;
	private String ricon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRicon() {
		return ricon;
	}
}
