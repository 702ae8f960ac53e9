package com.dormevio.zhiyue.android.model.meta.app;

/**
 * The app pay item, as the server sends it.
 */
public class AppPayItem implements java.io.Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
