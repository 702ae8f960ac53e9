package com.dormevio.zhiyue.android.utils;

public class NetworkUtils2 {
	private String osVersion;

	public String getOsVersion() {
		return osVersion;
	}
}
