/*
 * Stand-in for the AMap (Gaode) search SDK: the address found at a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;
    private String neighborhood;
    private String building;

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuilding() {
        return building;
    }
}
