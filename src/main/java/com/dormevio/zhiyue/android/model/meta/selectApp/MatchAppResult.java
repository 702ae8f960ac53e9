package com.dormevio.zhiyue.android.model.meta.selectApp;

/**
 * The match app result, as the server sends it.
 */
public class MatchAppResult implements java.io.Serializable {
	private String appId;

	public String getAppId() {
		return appId;
	}
}
