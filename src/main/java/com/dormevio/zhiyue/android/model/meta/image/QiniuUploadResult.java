package com.dormevio.zhiyue.android.model.meta.image;

/**
 * The qiniu upload result, as the server sends it.
 */
public class QiniuUploadResult implements java.io.Serializable {
	private String key;

	public String getKey() {
		return key;
	}
}
