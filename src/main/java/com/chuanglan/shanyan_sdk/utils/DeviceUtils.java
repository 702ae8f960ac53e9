package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device facts the sign-in needs: which carrier the SIM belongs to, and ids for requests.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** "CMCC", "CUCC", "CTCC", or "Unknown_Operator", from the SIM's MCC+MNC. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm == null ? null : tm.getSimOperator();
        if (simOperator == null) {
            return "Unknown_Operator";
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }

    /** A new id for one request. */
    public static String getRequestId(Context context) {
        return UUID.randomUUID().toString();
    }
}
