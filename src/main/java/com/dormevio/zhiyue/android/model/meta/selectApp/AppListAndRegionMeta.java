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
		private String name;
		private String pinyin;
		private long appId;

		public String getName() {
			return name;
		}

		/** The name in pinyin, which the search also matches. */
		public String getPinyin() {
			return pinyin;
		}

		/** The app of the city. */
		public long getAppId() {
			return appId;
		}
	}

	/**
	 * A province and its cities.
	 */
	public static class ProvinceBvo implements java.io.Serializable {
		private String id;
		private String name;
		private List<CityBvo> cityList;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List<CityBvo> getCityList() {
			return cityList;
		}
	}
}
