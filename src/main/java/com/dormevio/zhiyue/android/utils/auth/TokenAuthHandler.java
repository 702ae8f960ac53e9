package com.dormevio.zhiyue.android.utils.auth;

import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.AuthHandler;

import java.util.HashMap;

/**
 * Signs requests with the signed-in user's token and the app key: the headers carry the token,
 * the app key, the time, and the MD5 of app key, salt and time.
 */
public class TokenAuthHandler extends AuthHandler {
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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public HashMap<String, String> getAuthHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		if (StringUtils.isNotBlank(token))
			headers.put("token", token);
		if (StringUtils.isNotBlank(app_key)) {
			String time = String.valueOf(System.currentTimeMillis() / 1000);
			headers.put("app_key", app_key);
			headers.put("timestamp", time);
			headers.put("sign", Md5Utils.getMD5(app_key + (salt == null ? "" : salt) + time));
		}
		return headers;
	}
}
