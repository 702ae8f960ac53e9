package com.dormevio.zhiyue.android.view.badge;

/**
 * Maps an order status (as the server numbers them) to the order tab badge it counts on.
 */
public class BadgeUtils {

    /**
     * The statuses have their own tabs from 0 to 9; any other status counts on tab 0 (all).
     */
    public static int getBadgeType(int status) {
        return status >= 0 && status <= 9 ? status : 0;
    }
}
