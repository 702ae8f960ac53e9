package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The server's answer to publishing a service: code 0 on success, otherwise a message.
 */
public class CreateProductRespMeta implements java.io.Serializable {
	private int code;
	private String message;

	public CreateProductRespMeta() {
	}

	public CreateProductRespMeta(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
