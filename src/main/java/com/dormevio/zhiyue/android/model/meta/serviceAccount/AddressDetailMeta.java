/*
 * Holds one saved address: the recipient, telephone, place names and ids, plus a flag that marks
 * the default address. Only some fields have setters, so address_id, city, region and zone are
 * read-only here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The address detail meta, as the server sends it.
 */
public class AddressDetailMeta implements java.io.Serializable {
	private String address;
	private String address_id;
	private String city;
	private String fullname;
	private String region;
	/**
	 * Typed Object, so the id can arrive in any form, and setRegion_id accepts any value; callers
	 * must check its runtime type before use.
	 */
	private Object region_id;
	private String shipping_telephone;
	private String zone;
	/**
	 * Read through isDefault. There is no setter, so it stays false unless it is filled when the
	 * object is built.
	 */
	private boolean defaultValue;
	private String country_id;
	private Object street_id;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getCity() {
		return city;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getRegion() {
		return region;
	}

	public Object getRegion_id() {
		return region_id;
	}

	public void setRegion_id(Object region_id) {
		this.region_id = region_id;
	}

	public String getShipping_telephone() {
		return shipping_telephone;
	}

	public void setShipping_telephone(String shipping_telephone) {
		this.shipping_telephone = shipping_telephone;
	}

	public String getZone() {
		return zone;
	}

	public boolean isDefault() {
		return defaultValue;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public void setStreet_id(Object street_id) {
		this.street_id = street_id;
	}
}
