package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The server's answer to a token request: its code, and the app key and salt that sign later
 * requests.
 */
public class TokenMeta implements java.io.Serializable {
	private int code;
	private String message;
	private Data data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements java.io.Serializable {
		private String app_key;
		private String salt;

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
	}
}
