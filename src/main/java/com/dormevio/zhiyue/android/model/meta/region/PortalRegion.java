package com.dormevio.zhiyue.android.model.meta.region;

/**
 * The portal region, as the server sends it.
 */
public class PortalRegion {
	private String appId;
	private String distance;
	private String id;
	private String name;

	public String getAppId() {
		return appId;
	}

	public String getDistance() {
		return distance;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
