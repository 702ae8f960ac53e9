/*
 * A contact with id, name, address, phone and a userId. The empty constructor lets a parser build
 * an instance. The four-argument one sets everything but userId, which has no setter and so stays
 * null there.
 */
package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The contact, as the server sends it.
 */
public class Contact implements java.io.Serializable {
	private String userId;
	private String id;
	private String address;
	private String name;
	private String phone;

	public Contact() {
	}

	public Contact(String id, String name, String address, String phone) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}
}
