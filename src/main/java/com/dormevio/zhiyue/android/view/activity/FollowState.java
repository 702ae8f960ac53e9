package com.dormevio.zhiyue.android.view.activity;

import org.json.JSONObject;

/**
 * Reads the follow flag from the server's answers: a JSON object whose "data" holds the flag
 * directly (1 / true) or as one of the fields "follow", "isFollow", "status".
 */
final class FollowState {

	private FollowState() {
	}

	/** Whether the answer is a success (code 0 or no code). */
	static boolean isOk(String body) {
		try {
			JSONObject json = new JSONObject(body);
			return json.optInt("code", 0) == 0;
		} catch (Exception e) {
			return false;
		}
	}

	/** 1 followed, 0 not, -1 unknown. */
	static int read(String body) {
		try {
			JSONObject json = new JSONObject(body);
			Object data = json.opt("data");
			if (data instanceof JSONObject) {
				JSONObject d = (JSONObject) data;
				for (String key : new String[] { "follow", "isFollow", "is", "status", "following" }) {
					if (d.has(key)) {
						return asFlag(d.opt(key));
					}
				}
				return -1;
			}
			if (data != null) {
				return asFlag(data);
			}
			for (String key : new String[] { "follow", "isFollow", "is", "status" }) {
				if (json.has(key)) {
					return asFlag(json.opt(key));
				}
			}
		} catch (Exception e) {
			// not JSON
		}
		return -1;
	}

	private static int asFlag(Object o) {
		if (o instanceof Boolean) {
			return ((Boolean) o) ? 1 : 0;
		}
		if (o instanceof Number) {
			return ((Number) o).intValue() != 0 ? 1 : 0;
		}
		if (o != null) {
			String s = o.toString().trim();
			if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
				return 1;
			}
			if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
				return 0;
			}
		}
		return -1;
	}
}
