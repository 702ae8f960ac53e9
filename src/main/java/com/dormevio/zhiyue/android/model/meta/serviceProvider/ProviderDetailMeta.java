/*
 * Holds a provider's contact numbers, location name, where text, coordinates and three float
 * scores. All fields are read-only here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The provider detail meta, as the server sends it.
 */
public class ProviderDetailMeta implements java.io.Serializable {
	private String landline;
	/**
	 * The coordinates are strings here, unlike the doubles in LocationAddressInfoMeta, so they
	 * must be parsed before use as numbers.
	 */
	private String location_latitude;
	private String location_longitude;
	private String location_name;
	private String location_where;
	private float score_1;
	private float score_2;
	private float score_3;
	private String telephone;

	public String getLandline() {
		return landline;
	}

	public String getLocation_latitude() {
		return location_latitude;
	}

	public String getLocation_longitude() {
		return location_longitude;
	}

	public String getLocation_name() {
		return location_name;
	}

	public String getLocation_where() {
		return location_where;
	}

	public float getScore_1() {
		return score_1;
	}

	public float getScore_2() {
		return score_2;
	}

	public float getScore_3() {
		return score_3;
	}

	public String getTelephone() {
		return telephone;
	}
}
