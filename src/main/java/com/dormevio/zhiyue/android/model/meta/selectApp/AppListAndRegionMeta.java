package com.dormevio.zhiyue.android.model.meta.selectApp;

/**
 * The app list and region meta, as the server sends it.
 */
public class AppListAndRegionMeta implements java.io.Serializable {
	private boolean provinceBvo;

	public boolean getProvinceBvo() {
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
