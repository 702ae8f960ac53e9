package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The skill res bean, as the server sends it.
 */
public class SkillResBean {
	private String data;

	public String getData() {
		return data;
	}
}
