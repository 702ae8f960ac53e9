package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/**
 * The jiao you like count bean, as the server sends it.
 */
public class JiaoYouLikeCountBean implements java.io.Serializable {
	private int code;
	private JiaoYouLikeCountDataBean data;
	private String message;

	public int getCode() {
		return code;
	}

	public JiaoYouLikeCountDataBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
