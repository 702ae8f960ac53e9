package com.dormevio.zhiyue.android.utils.http;

import java.util.Map;

public class AuthHandler {
	private Map<String, String> authHeaders;

	public Map<String, String> getAuthHeaders() {
		return authHeaders;
	}
}
