/*
 * Maps a lock model string to a device-type code by its first three characters and returns the
 * code as a decimal string.
 */
package com.brarolia.library.utils;

import android.text.TextUtils;

public class DeviceUtils {
    public static String getDeviceTypeByModel(String model) {
        // "0" is both the ISD code and the result for any non-empty model with an unlisted prefix,
        // so "XYZ1" and "ISD1" both give "0".
        String deviceType = "0";
        // A null or empty model yields "", not a code.
        if (TextUtils.isEmpty(model)) {
            return "";
        } else if (model.startsWith("ISD")) {
            deviceType = "0";
        } else if (model.startsWith("ISE")) {
            deviceType = "1";
        } else if (model.startsWith("ISH")) {
            // Codes do not follow the prefix order: "ISH..." gives "6" while "ISP100" gives "2".
            // Matching is case-sensitive, so "isp100" falls through to "0".
            deviceType = "6";
        } else if (model.startsWith("ISP")) {
            deviceType = "2";
        } else if (model.startsWith("ISB")) {
            deviceType = "3";
        } else if (model.startsWith("ISL")) {
            deviceType = "4";
        } else if (model.startsWith("ISC")) {
            deviceType = "5";
        } else if (model.startsWith("ISM")) {
            deviceType = "7";
        } else if (model.startsWith("ISR")) {
            deviceType = "8";
        } else if (model.startsWith("ISG")) {
            deviceType = "9";
        }
        return deviceType;
    }
}
