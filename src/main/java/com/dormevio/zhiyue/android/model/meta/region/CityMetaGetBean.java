package com.dormevio.zhiyue.android.model.meta.region;

/**
 * The city meta get bean, as the server sends it.
 */
public class CityMetaGetBean implements java.io.Serializable {
	private String code;
	private CityMetaBeanDataItem data;

	public String getCode() {
		return code;
	}

	public CityMetaBeanDataItem getData() {
		return data;
	}
}
