/*
 * Adds only result handling to ListControllerHost: it gets its own ArticleCache built from the
 * page's model, refreshes from the server when its one request code returns with a result, and
 * adapts CouponSubListener to the base reload hook.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The coupon page of a clip. A coupon screen it opened that ends with a result refreshes it.
 */
public class CouponSubController extends ListControllerHost {
    final SlidingMenu slidingMenu;
    final int couponRequestCode;

    public CouponSubController(SlidingMenu slidingMenu, FeedFilter pageParams, CardViewContext page, ViewGroup container,
                               RefreshState pageState, int couponRequestCode) {
        // No page view or callbacks are passed, so the search entry is never bound for this page.
        super(new ArticleCache(page.getZhiyueModel()), pageParams, page, null, container, pageState, null, false, null);
        this.slidingMenu = slidingMenu;
        this.couponRequestCode = couponRequestCode;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK (-1) and 1 both count as a result; any other code, including RESULT_CANCELED,
        // leaves the list as it is.
        if (requestCode == this.couponRequestCode && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
            refresh(false);
        }
    }

    public void setReloadAction(final CouponSubListener callback) {
        // A null listener clears the hook; onReload is passed on as onRefresh.
        super.setReloadAction(callback == null ? null : new SubColumnReloadCallback() {
            @Override
            public void onReload() {
                callback.onRefresh();
            }
        });
    }

    /**
     * Told after each successful refresh of the page.
     */
    public interface CouponSubListener {
        void onRefresh();
    }
}
