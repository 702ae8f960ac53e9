package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

/**
 * The server's answer to an address area request: its code, and the provinces (zones) with the
 * areas under them.
 */
public class AddressAreaMetas implements java.io.Serializable {
	private int code;
	private String message;
	private Data data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * The provinces, and the areas of all of them, each naming its parent.
	 */
	public static class Data implements java.io.Serializable {
		private List<ZoneMeta> zones;
		private List<AreaMeta> areas;

		public List<ZoneMeta> getZones() {
			return zones;
		}

		public void setZones(List<ZoneMeta> zones) {
			this.zones = zones;
		}

		public List<AreaMeta> getAreas() {
			return areas;
		}

		public void setAreas(List<AreaMeta> areas) {
			this.areas = areas;
		}
	}
}
