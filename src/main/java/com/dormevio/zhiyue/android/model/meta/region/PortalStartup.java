/*
 * Bundles what startup reads from the server: a build parameter, the current portal region and a
 * page of regions. Each is null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

/**
 * The portal startup, as the server sends it.
 */
public class PortalStartup implements java.io.Serializable {
	private BuildParam buildParam;
	private PortalRegion region;
	private PortalRegions regions;

	public PortalRegion getRegion() {
		return region;
	}

	public PortalRegions getRegions() {
		return regions;
	}

	public BuildParam getBuildParam() {
		return buildParam;
	}
}
