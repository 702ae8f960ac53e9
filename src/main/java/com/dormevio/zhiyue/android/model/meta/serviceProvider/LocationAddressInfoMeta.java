/*
 * Holds one picked location: latitude and longitude as doubles, plus a name, a where text and a
 * detail text, each with a getter and a setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The location address info meta, as the server sends it.
 */
public class LocationAddressInfoMeta implements java.io.Serializable {
	/**
	 * Latitude and longitude default to 0.0 until set, so an unset point reads as 0,0.
	 */
	private double lat;
	private double lng;
	private String name;
	private String where;
	private String detail;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getWhere() {
		return where;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWhere(String where) {
		this.where = where;
	}
}
