/*
 * Stand-in for the AMap (Gaode) search SDK: its error codes.
 */
package com.amap.api.services.core;

public final class AMapException {
    /** The search succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The search service cannot be reached. */
    public static final int CODE_AMAP_SERVICE_NOT_AVAILBALE = 1804;

    private AMapException() {
    }
}
