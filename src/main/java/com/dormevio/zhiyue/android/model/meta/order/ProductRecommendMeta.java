package com.dormevio.zhiyue.android.model.meta.order;


/**
 * The product recommend meta, as the server sends it.
 */
public class ProductRecommendMeta implements java.io.Serializable {
	private int code;
	private String message;
	private long time;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public long getTime() {
		return time;
	}
}
