package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.MyCouponManager;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.List;

/**
 * The coupon calls: the shop's (create, change, delete, verify) and the customer's (load, drop).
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

    /** The coupon with this number, as its customer holds it. */
    public void loadCoupon(final String num, CouponCallback callback) {
        run(new Query() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.zhiyueApi.getCouponInfo(num);
            }
        }, callback);
    }

    /** The customer drops a coupon taken (kept in the list of that status). */
    public void deleteCoupon(final String num, final int status, CouponCallback callback) {
        run(new Query() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.getMyCouponManager().removeCouponForCustomer(num, status);
            }
        }, callback);
    }

    /**
     * The shop creates a coupon: name, description, valid from and to ("" both: always), how many
     * (-1: no limit). The coupon calls carry no images nor rush time.
     */
    public void create(final String shopItemId, final String name, List<ImageDraftImpl> images, final String memo,
                       final String from, final String to, final int total, String rushTime, CouponCallback callback) {
        run(new Query() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.getOrderManagers().getCouponListManager().submitNewItem(shopItemId, from, to, name, memo,
                        String.valueOf(total), 0, String.valueOf(total));
            }
        }, callback);
    }

    /** The shop changes its coupon id (the rush setting can't change once a coupon exists). */
    public void update(final String shopItemId, final String id, final String name, List<ImageDraftImpl> images,
                       final String memo, final String from, final String to, final int total, CouponCallback callback) {
        run(new Query() {
            @Override
            public CouponItemMeta run() throws Exception {
                return model.getOrderManagers().getCouponListManager().submitUpdateItem(shopItemId, id, from, to, name,
                        memo, String.valueOf(total), 0);
            }
        }, callback);
    }

    /** The shop removes its coupon id, kept in its list of that status. */
    public void delete(final String shopItemId, final int status, final String id,
                       final ActionCallbacks.ActionCallback callback) {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected Object[] doInBackground(Void... params) {
                try {
                    return new Object[] { model.getOrderManagers().getCouponListManager().removeCouponItem(shopItemId, status, id), null };
                } catch (Exception e) {
                    Logger.e("CouponApi", "delete", e);
                    return new Object[] { null, e };
                }
            }

            @Override
            protected void onPostExecute(Object[] r) {
                callback.handle((Exception) r[1], (ActionMessage) r[0]);
            }
        }.execute();
    }

    /** The first page of the user's coupons of a status (the kept page when there is one). */
    public void loadCoupons(final int status, AsyncQueryTask.ActionCallback<CouponItemMetas> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<CouponItemMetas>() {
            @Override
            public CouponItemMetas run() throws Exception {
                return model.getMyCouponManager().loadNew(status);
            }
        }, callback);
    }

    /** The next page of the user's coupons of a status; the answer is the whole list so far. */
    public void loadMoreCoupons(final int status, AsyncQueryTask.ActionCallback<CouponItemMetas> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<CouponItemMetas>() {
            @Override
            public CouponItemMetas run() throws Exception {
                MyCouponManager manager = model.getMyCouponManager();
                manager.loadMore(status);
                return manager.getItems(status);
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
