package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The id name meta, as the server sends it.
 */
public class IdNameMeta implements java.io.Serializable {
	private String id;
	private String name;

	public IdNameMeta() {
	}

	public IdNameMeta(String id, String name) {
		this.id = id;
		this.name = name;
	}
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
