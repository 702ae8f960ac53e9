/*
 * Stand-in for the XXPermissions library (com.hjq.permissions; OnPermission): the
 * answer to a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all (all == true) of the permissions were granted. */
    void onGranted(List<String> granted, boolean all);

    /** Some permissions were refused; never == true when the user said "don't ask again". */
    void onDenied(List<String> denied, boolean never);
}
