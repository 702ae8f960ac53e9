package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.util.List;

/**
 * The app list and region meta, as the server sends it.
 */
public class AppListAndRegionMeta implements java.io.Serializable {
	private List<ProvinceBvo> provinceBvo;

	public List<ProvinceBvo> getProvinceBvo() {
		return provinceBvo;
	}

	/**
	 * A city with apps.
	 */
	public static class CityBvo implements java.io.Serializable {
	}

	/**
	 * A province and its cities.
	 */
	public static class ProvinceBvo implements java.io.Serializable {
	}
}
