/*
 * Keeps coupon JSON in one file per coupon id and the member card in a single fixed file. Saves
 * with empty data are skipped, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class CouponCache extends BaseFileCache {
    /**
     * Responsible for the storage and cache of coupons
     *
     * @param sh
     */
    public CouponCache(StorageHost sh) {
        super(sh);
    }

    /**
     * Coupon 42 maps to "my_coupon_42". Any int is accepted, including negatives.
     */
    private String couponKey(int couponId) {
        return "my_coupon_" + couponId;
    }

    public void saveCoupon(int couponId, String data) throws IOException {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        writeFile(data, couponKey(couponId));
    }

    public String loadCoupon(int couponId) throws IOException {
        return readFile(couponKey(couponId));
    }

    public void saveMemberCard(String data) throws IOException {
        if (StringUtils.isEmpty(data)) {
            return;
        }

        writeFile(data, "my_member_card");
    }

    /**
     * Reads the same fixed name that saveMemberCard writes, so there is only one member card per
     * storage root.
     */
    public String loadMemberCard() throws IOException {
        return readFile("my_member_card");
    }
}
