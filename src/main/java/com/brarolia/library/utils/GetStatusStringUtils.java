package com.brarolia.library.utils;

/**
 * The text for a status code that a lock sends unasked: card status causes (-11 to -13, -25 to -28),
 * fingerprint enrolment results (-14 to -16) and card enrolment results (-17 to -21).
 */
public class GetStatusStringUtils {

    public static String getErrorMsg(int code) {
        if (code == 0) {
            return "成功";
        }
        if (code <= -11 && code >= -13) {
            return "刷卡状态（" + (-10 - code) + "）";
        }
        if (code <= -25 && code >= -28) {
            return "刷卡状态（" + (-21 - code) + "）";
        }
        if (code <= -14 && code >= -16) {
            return "添加指纹失败（" + (-13 - code) + "）";
        }
        if (code <= -17 && code >= -21) {
            return "添加卡片失败（" + (-16 - code) + "）";
        }
        return GetErrorStringUtils.getErrorMsg(code);
    }
}
