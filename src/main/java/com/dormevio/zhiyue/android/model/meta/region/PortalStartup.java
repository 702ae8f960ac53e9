package com.dormevio.zhiyue.android.model.meta.region;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

/**
 * The portal startup, as the server sends it.
 */
public class PortalStartup {
	private BuildParam buildParam;
	private String region;
	private String regions;

	public String getRegion() {
		return region;
	}

	public String getRegions() {
		return regions;
	}

	public BuildParam getBuildParam() {
		return buildParam;
	}
}
