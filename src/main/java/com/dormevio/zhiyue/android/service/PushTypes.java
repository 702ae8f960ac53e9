package com.dormevio.zhiyue.android.service;

/**
 * Push message types. A push carries its type as a number; the known types are 0 to 17 (0 article,
 * 1 task, 2 and 3 messages, 4 contribution, 5 ban notice, 6 coupon, 7 and 8 article notices, 9 book,
 * 10 message, 11 aid notice, 12 task, 13 and 14 dating likes, 15 and up the newer notices). Any
 * other number is UNKNOWN, which is recorded and never shown.
 */
public final class PushTypes {
    public static final int UNKNOWN = 18;

    private PushTypes() {
    }

    /**
     * The type of a push, or UNKNOWN for a number outside the known types.
     */
    public static int parseType(int type) {
        return type >= 0 && type < UNKNOWN ? type : UNKNOWN;
    }

    /**
     * The notice type of a pending push type; a null type is UNKNOWN.
     */
    public static int toNoticeType(Integer type) {
        return type == null ? UNKNOWN : parseType(type);
    }
}
