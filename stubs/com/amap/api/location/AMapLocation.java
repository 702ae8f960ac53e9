/*
 * Stand-in for the AMap (Gaode) SDK: a location fix. The map service is not available here, so fixes come from
 * the platform (android.location), wrapped with the address fields left empty.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String adCode;
    private String city;
    private String district;
    private String address;
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 0 for a good fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
