package com.dormevio.zhiyue.android.utils.auth;

public class TokenAuthHandler {
	private String app_key;
	private String salt;
	private String token;

	public String getApp_key() {
		return app_key;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
