package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The at user, as the server sends it.
 */
public class AtUser implements java.io.Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
