package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The help user tag, as the server sends it.
 */
public class HelpUserTag implements java.io.Serializable {
	private String name;

	public String getName() {
		return name;
	}
}
