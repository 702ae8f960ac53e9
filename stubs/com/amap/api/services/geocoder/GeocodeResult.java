/*
 * Stand-in for the AMap (Gaode) search SDK: the answer to an address-to-point question.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
