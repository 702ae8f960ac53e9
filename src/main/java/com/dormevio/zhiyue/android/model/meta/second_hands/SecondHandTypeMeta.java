package com.dormevio.zhiyue.android.model.meta.second_hands;

/**
 * The second hand type meta, as the server sends it.
 */
public class SecondHandTypeMeta implements java.io.Serializable {
	private String id;
	private String name;
	private String parent;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}
}
