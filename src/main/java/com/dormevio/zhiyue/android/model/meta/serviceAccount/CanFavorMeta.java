package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The can favor meta, as the server sends it: data tells whether the user can still collect the
 * product (false once it is collected).
 */
public class CanFavorMeta implements java.io.Serializable {
	private int code;
	private String message;
	private boolean data;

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

	public boolean isData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
