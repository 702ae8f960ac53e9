/*
 * Stand-in for the XXPermissions library (com.hjq.permissions; OnPermission, obfuscated as b): the
 * answer to a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface b_2 {
    /** Some or all (all == true) of the permissions were granted. */
    void c(List<String> granted, boolean all);

    /** Some permissions were refused; never == true when the user said "don't ask again". */
    void d(List<String> denied, boolean never);
}
