package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The skill res bean, as the server sends it.
 */
public class SkillResBean implements java.io.Serializable {
	private String data;

	public String getData() {
		return data;
	}
}
