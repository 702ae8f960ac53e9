package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.Logger;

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

    interface Query {
        CouponItemMeta run() throws Exception;
    }

    final ZhiyueModel model;

    public CouponApi(ZhiyueModel model) {
        this.model = model;
    }

    /** The coupon with this id (e.g. the one a push message names). */
    public void query(final String couponId, CouponCallback callback) {
        run(new Query() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.zhiyueApi.getCouponItemById(couponId);
            }
        }, callback);
    }

    /** The shop checks (and uses up) the coupon whose code the customer shows. */
    public void verifyCoupon(final String code, CouponCallback callback) {
        run(new Query() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.zhiyueApi.verifyCoupon(code);
            }
        }, callback);
    }

    private void run(final Query query, final CouponCallback callback) {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onBegin();
                }
            }

            @Override
            protected Object[] doInBackground(Void... params) {
                try {
                    return new Object[] { query.run(), null };
                } catch (Exception e) {
                    Logger.e("CouponApi", "coupon", e);
                    return new Object[] { null, e };
                }
            }

            @Override
            protected void onPostExecute(Object[] r) {
                if (callback != null) {
                    callback.onResult((Exception) r[1], (CouponItemMeta) r[0]);
                }
            }
        }.execute();
    }
}
