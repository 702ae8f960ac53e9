package com.dormevio.zhiyue.android.view.async;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The shop's notice setting of a coupon (whether it hears of each customer that takes it): read
 * with the coupon, and changed through the coupon's parameters.
 */
public class CouponNotifyLoader {
    final ZhiyueModel model;

    public CouponNotifyLoader(ZhiyueModel model) {
        this.model = model;
    }

    /** The coupon couponId as the server has it; the answer is a CouponItemMeta. */
    public void load(final String couponId, AsyncQueryTask.ActionCallback<CouponItemMeta> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<CouponItemMeta>() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.zhiyueApi.getCouponInfo(couponId);
            }
        }, callback);
    }

    /** Turns the notice of coupon couponId on or off; the answer is the coupon afterwards. */
    public void update(final String couponId, final boolean notify, AsyncQueryTask.ActionCallback<CouponItemMeta> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<CouponItemMeta>() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.updateCouponParam(notify ? "1" : "0", null, couponId);
            }
        }, callback);
    }
}
