/*
 * Holds the contact details of an order's owner as Strings (name, phone, email, qq, address and
 * memo) next to a VoUserMe user reference that is null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

/**
 * The order owner meta, as the server sends it.
 */
public class OrderOwnerMeta implements java.io.Serializable {
	private String address;
	private String email;
	private String memo;
	private String name;
	private String qq;
	private String tel;
	private VoUserMe user;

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

	public VoUserMe getUser() {
		return user;
	}
}
