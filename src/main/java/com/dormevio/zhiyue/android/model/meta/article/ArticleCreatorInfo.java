package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The article creator info, as the server sends it.
 */
public class ArticleCreatorInfo {
	private String address;
	private String name;
	private String phone;

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
