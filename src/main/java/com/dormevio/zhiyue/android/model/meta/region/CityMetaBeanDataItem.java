package com.dormevio.zhiyue.android.model.meta.region;

/**
 * The city meta bean data item, as the server sends it.
 */
public class CityMetaBeanDataItem implements java.io.Serializable {
	private int areaId;
	private String name;

	public int getAreaId() {
		return areaId;
	}

	public String getName() {
		return name;
	}
}
