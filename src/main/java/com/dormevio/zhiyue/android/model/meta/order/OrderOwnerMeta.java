package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The order owner meta, as the server sends it.
 */
public class OrderOwnerMeta {
	private String address;
	private String email;
	private String memo;
	private String name;
	private String qq;
	private String tel;
	private User user;

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getMemo() {
		return memo;
	}

	public String getName() {
		return name;
	}

	public String getQq() {
		return qq;
	}

	public String getTel() {
		return tel;
	}

	public User getUser() {
		return user;
	}
}
