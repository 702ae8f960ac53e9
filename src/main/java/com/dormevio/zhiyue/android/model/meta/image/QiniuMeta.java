/*
 * Holds two parallel sets of values, a plain one and a video one. Each set has an expiry in
 * seconds, a target name and a token. All six fields are read through getters only.
 */
package com.dormevio.zhiyue.android.model.meta.image;

/**
 * The qiniu meta, as the server sends it.
 */
public class QiniuMeta implements java.io.Serializable {
	private int expireSeconds;
	private String targetName;
	private String token;
	private int videoExpireSeconds;
	private String videoTargetName;
	private String videoToken;

	public int getExpireSeconds() {
		return expireSeconds;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getToken() {
		return token;
	}

	public int getVideoExpireSeconds() {
		return videoExpireSeconds;
	}

	public String getVideoTargetName() {
		return videoTargetName;
	}

	public String getVideoToken() {
		return videoToken;
	}
}
