package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/**
 * The jiao you tags bean, as the server sends it.
 */
public class JiaoYouTagsBean implements java.io.Serializable {
	private String name;

	public String getName() {
		return name;
	}
}
