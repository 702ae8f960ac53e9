package com.dormevio.zhiyue.android.model.meta.region;

/**
 * The portal region, as the server sends it.
 */
public class PortalRegion implements java.io.Serializable {
	private String appId;
	private int distance;
	private String id;
	private String name;

	public PortalRegion() {
	}

	/**
	 * A region known only by the app it belongs to and a label, such as the "undefined" row.
	 */
	public PortalRegion(String appId, String name) {
		this.appId = appId;
		this.name = name;
	}

	public String getAppId() {
		return appId;
	}

	public int getDistance() {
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
