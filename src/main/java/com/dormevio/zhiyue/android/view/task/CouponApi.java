package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;

/**
 * The shop's coupon calls (create, change, delete, verify).
 */
public class CouponApi {

    /** Hears a coupon call start and the coupon; the outcome goes by several names. */
    public interface CouponCallback {
        void onBegin();

        default void onResult(Exception e, CouponItemMeta coupon) {
            onCouponResult(e, coupon);
        }

        default void onCouponResult(Exception e, CouponItemMeta coupon) {
            handle(e, coupon);
        }

        default void handle(Exception e, CouponItemMeta coupon) {
            onComplete(e, coupon);
        }

        default void onComplete(Exception e, CouponItemMeta coupon) {
        }
    }
}
