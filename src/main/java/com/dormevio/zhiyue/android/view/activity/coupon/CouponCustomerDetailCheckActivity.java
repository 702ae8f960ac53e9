/*
 * Shows one coupon to a customer and lets them take it. onCreate reads the coupon id from the
 * intent and starts the CouponApi load; initCoupon fills the screen from coupon, and updateCoupon
 * picks the button state from the clock and the counts. A take goes through startCoupon, which
 * checks the time window, then checkCode, which either starts locating or calls takeCoupon at
 * once; submitLocation goes on with the coordinates. Taking the coupon and loading the shop both
 * run in AsyncTasks, and onDestroy releases the location controller and the detail view.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.CouponApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A coupon as the customer sees it: its details, the rush time window, how many are left, and
 * the buttons to take it (after login, and with a location when the coupon asks for one) and to
 * show the code of a coupon already taken.
 */
public class CouponCustomerDetailCheckActivity extends FrameActivity {

    /**
     * initCoupon and updateCoupon read this, so it must be set before either runs.
     */
    CouponItemMeta coupon;
    /**
     * When set, updateCoupon shows the taken state ahead of any time or count check.
     */
    CouponItemMeta takenCoupon;
    /**
     * Created in initCoupon; it is null until then, which onResume and onDestroy both check.
     */
    CouponDetailController startTimeView;
    CouponButtonsView buttonsView;
    /**
     * Created on the first take that needs a location and reused for later ones.
     */
    CustomerLocationController locationController;
    PullToRefreshBase<?> refreshView;
    Dialog loadingDialog;
    Handler handler;
    Runnable runnable;
    String couponId;

    public static void start(Activity activity, String couponId, boolean canJump) {
        Intent intent = new Intent(activity, CouponCustomerDetailCheckActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("Canjump", canJump);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_customer_detail_check);
        // Read under the same extra name that start() writes; every load of this screen uses this
        // id.
        couponId = getIntent().getStringExtra("couponId");
        refreshView = (PullToRefreshBase<?>) findViewById(R.id.refresh_view);
        buttonsView = new CouponButtonsView(this);
        // Built once and reused for every take that needs a location; cancelling it goes to
        // CancelLocationListener.
        loadingDialog = CuttDialog.createLoadingDialog(this, getLayoutInflater(), R.string.coupon_locating);
        loadingDialog.setOnCancelListener(new CancelLocationListener(this));
        // The first load is not a refresh.
        loadCoupon(false);
    }

    ZhiyueModel model() {
        return ((ZhiyueApplication) getApplication()).getModel();
    }

    /** Loads the coupon; a refresh only updates the counts and the time window of the one shown. */
    void loadCoupon(boolean refresh) {
        new CouponApi(model()).query(couponId, new LoadCouponCallback(this, refresh));
    }

    /** Fills the screen from the loaded coupon. */
    void initCoupon() {
        startTimeView = new CouponDetailController(this);
        startTimeView.bindCoupon(coupon.getTitle(), coupon.getDesc(), coupon.getFrom(), coupon.getTo(),
                coupon.getImages(), null, coupon.getClientStartTime(), coupon.getClientEndTime());
        startTimeView.setStartListener(new StartListener(this));
        startTimeView.setEndListener(new RushEndListener(this));
        updateCoupon(true);
        // The call button is given the coupon's id and its num.
        findViewById(R.id.btn_coupon_call).setOnClickListener(new CouponActionClickListener(this, coupon.getId(), coupon.getNum()));
        // The shop row is wired only when the coupon names a shop item.
        if (StringUtils.isNotBlank(coupon.getItemId())) {
            findViewById(R.id.lay_coupon_shop).setOnClickListener(new ShopClickListener(this, coupon.getItemId()));
            // The coupon clip manager is asked first; only when it returns nothing is a network
            // load started.
            OrderItemMeta shop = model().getOrderManagers().getCouponClipManager().getShopInfo(coupon.getItemId());
            if (shop != null) {
                showOrderDetail(shop);
            } else {
                loadShop(coupon.getItemId(), new CouponClipCallback(this));
            }
        }
    }

    /** Shows the buttons for the coupon's state: waiting, taken, sold out or to take. */
    void updateCoupon(boolean clickable) {
        // The device clock is compared with the client start and end times; a time of 0 or less
        // puts no limit on that side.
        long now = System.currentTimeMillis();
        CouponButtonsView.CouponState state;
        if (takenCoupon != null) {
            state = CouponButtonsView.CouponState.TAKED;
        } else if (coupon.getClientStartTime() > 0 && now < coupon.getClientStartTime()) {
            state = CouponButtonsView.CouponState.WAITING_BEGIN;
        } else if ((coupon.getClientEndTime() > 0 && now > coupon.getClientEndTime())
                || (coupon.getTotal() != -1 && coupon.getLeft() <= 0)) {
            // Selling out counts only when total is not -1: total 50 with 0 left ends the rush,
            // while total -1 with 0 left does not.
            state = CouponButtonsView.CouponState.RUSH_END;
        } else {
            state = CouponButtonsView.CouponState.NOT_TAKE;
        }
        buttonsView.bindState(coupon.getTotal(), coupon.getLeft(), state, clickable);
        if (state == CouponButtonsView.CouponState.TAKED) {
            // A taken coupon gets the show-code listener on the check button.
            buttonsView.setCheckClickListener(new ShowQrcodeClickListener(this));
        } else {
            // For any state other than taken, both buttons go through login checks, and the take
            // listener carries the coupon's valid-from and valid-to.
            buttonsView.setTakeClickListener(new LoginRequiredClickListener(this, coupon.getFrom(), coupon.getTo()));
            buttonsView.setCheckClickListener(new LoginCheckClickListener(this));
        }
    }

    /** Shows the shop that gives the coupon. */
    void showOrderDetail(OrderItemMeta orderItem) {
        findViewById(R.id.lay_coupon_shop).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_coupon_shop_name)).setText(orderItem.getTitle());
        // This replaces the ShopClickListener set in initCoupon, so the row now opens the shop
        // item that was loaded.
        findViewById(R.id.lay_coupon_shop).setOnClickListener(new OrderItemClickListener(this, orderItem));
    }

    /** Takes the coupon once its rush has begun and not yet ended; a logged-in user is given. */
    void startCoupon(String beginTime, String endTime) {
        // The same window checks as updateCoupon, but each failing case shows a notice instead of
        // changing the buttons.
        long now = System.currentTimeMillis();
        if (coupon.getClientStartTime() > 0 && now < coupon.getClientStartTime()) {
            notice(R.string.coupon_not_begin);
            return;
        }
        if (coupon.getClientEndTime() > 0 && now > coupon.getClientEndTime()) {
            notice(R.string.coupon_rush_end);
            return;
        }
        // beginTime and endTime are used only in this log line.
        Logger.d("CouponCustomerDetailCheckActivity", "take coupon, valid " + beginTime + " - " + endTime);
        // locate is true here, so a coupon that needs a location goes through locating first.
        checkCode(model().getUser(), true);
    }

    /**
     * Asks the server for this user's code of the coupon. With locate set and a coupon that needs
     * the place, the location is found first and submitted with the request.
     */
    void checkCode(User user, boolean locate) {
        // Without locate, or for a coupon that does not need a location, the take runs at once
        // with an empty location.
        if (locate && coupon.isEnableLbs()) {
            if (locationController == null) {
                locationController = new CustomerLocationController(this);
            }
            locationController.setCallback(new CustomerLocationListener(this, loadingDialog));
            // Returns with no request made; on this path takeCoupon runs only when submitLocation
            // is called.
            return;
        }
        takeCoupon(user.getId(), "");
    }

    /** The location has come: the coupon is taken with it. */
    void submitLocation(String latitude, String longitude) {
        // The location is sent as "latitude,longitude", for example "31.2,121.5".
        takeCoupon(model().getUser().getId(), latitude + "," + longitude);
    }

    /** The take button waits while a location is being found. */
    void onLocationEvent() {
        // While the dialog shows, the take listener is removed so a second tap cannot start
        // another take; once the dialog is gone, the login-checked listener is put back.
        buttonsView.setTakeClickListener(loadingDialog.isShowing() ? null
                : new LoginRequiredClickListener(this, coupon.getFrom(), coupon.getTo()));
    }

    void takeCoupon(final String userId, final String location) {
        // The take button is handed to the callback together with the result.
        final TakeCouponCallback callback = new TakeCouponCallback(this, findViewById(R.id.btn_take_coupon));
        // doInBackground can return only one value, so the coupon and any exception come back as a
        // two-slot array.
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background work starts.
                callback.onBegin();
            }

            @Override
            protected Object[] doInBackground(Void... params) {
                try {
                    return new Object[]{model().getMyCouponManager().getCouponForCustomer(coupon.getId(), location, userId), null};
                } catch (Exception e) {
                    // On failure slot 0 is null and slot 1 holds the exception.
                    return new Object[]{null, e};
                }
            }

            @Override
            protected void onPostExecute(Object[] result) {
                // Runs on the main thread, after the background work has finished.
                callback.onResult((Exception) result[1], (CouponItemMeta) result[0]);
            }
        }.execute();
    }

    void loadShop(final String itemId, final CouponClipCallback callback) {
        new AsyncTask<Void, Void, OrderItemMeta>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected OrderItemMeta doInBackground(Void... params) {
                try {
                    return model().zhiyueApi.getOrderItem(itemId);
                } catch (Exception e) {
                    // The error is logged and not passed on.
                    Logger.e("CouponCustomerDetailCheckActivity", "load shop", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderItemMeta result) {
                // The exception passed is always null; a failed load arrives as a null shop, which
                // the callback has to handle.
                callback.onResult(null, result);
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null while the coupon has not yet been loaded into the screen.
        if (startTimeView != null) {
            startTimeView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // A pending runnable is cancelled only when both the handler and the runnable are set.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (locationController != null) {
            // Clearing the callback first drops the listener that holds this activity and the
            // loading dialog.
            locationController.clearCallback();
            locationController.release();
        }
        if (startTimeView != null) {
            startTimeView.onDestroy();
        }
        // The superclass runs last, after this screen's own cleanup.
        super.onDestroy();
    }
}
