package com.dormevio.zhiyue.android.utils.http;

import java.util.HashMap;

/**
 * Gives the headers that sign a request to the app's server.
 */
public abstract class AuthHandler {

	public abstract HashMap<String, String> getAuthHeaders();
}
