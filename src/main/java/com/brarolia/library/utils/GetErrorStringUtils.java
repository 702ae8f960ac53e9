package com.brarolia.library.utils;

import java.util.Locale;

/**
 * The text for an error code of a lock operation. Codes -100 to -107 and -117 to -136 stand for the
 * status byte that the lock answered (see SunLock.getErrorCode), -108 to -116 for a refused or
 * unreadable permission check (CommandUtils.isAccessConfirm), -2 to -4 for the Bluetooth link
 * (BleService).
 */
public class GetErrorStringUtils {

    public static String getErrorMsg(int code) {
        if (code == 0) {
            return "成功";
        }
        switch (code) {
            case BleServiceCodes.NOT_CONNECTED:
                return "门锁未连接";
            case BleServiceCodes.CONNECT_TIMEOUT:
                return "连接门锁超时";
            case BleServiceCodes.BLUETOOTH_OFF:
                return "蓝牙不可用";
            case -108:
                return "门锁回复长度错误";
            case -115:
                return "门锁回复校验失败";
            case -116:
                return "门锁回复无法识别";
            case -22:
            case -23:
            case -24:
                return "添加网关失败（" + (-21 - code) + "）";
            default:
                break;
        }
        if (code <= -109 && code >= -113) {
            return "权限校验未通过（" + (-108 - code) + "）";
        }
        int status = statusByte(code);
        if (status >= 0) {
            return String.format(Locale.US, "门锁返回错误（状态 0x%02X）", status);
        }
        return "错误码 " + code;
    }

    /** The lock status byte behind a code, or -1 when the code stands for none. */
    private static int statusByte(int code) {
        if (code <= -127 && code >= -136) {
            return 0x80 + (-127 - code);
        }
        if (code == -100) {
            return 0x01;
        }
        if (code == -101) {
            return 0x02;
        }
        if (code <= -102 && code >= -107) {
            return 0x03 + (-102 - code);
        }
        if (code <= -117 && code >= -126) {
            return 0x0A + (-117 - code);
        }
        return -1;
    }

    /** The codes that BleService gives for its link to the lock. */
    public static final class BleServiceCodes {
        public static final int NOT_CONNECTED = -2;
        public static final int CONNECT_TIMEOUT = -3;
        public static final int BLUETOOTH_OFF = -4;

        private BleServiceCodes() {
        }
    }
}
