/*
 * Builds the card page of the user feed on ListControllerHost, using a fixed set of host
 * arguments. It adds two setReloadAction overloads. Each one wraps a caller's callback, either a
 * ReloadCallback or a FeedPageListener, into the host's SubColumnReloadCallback, so the host only
 * ever calls onReload().
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.activity.main.list.ListSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.ListControllerHost;
import com.dormevio.zhiyue.android.view.task.ArticleCache;

/**
 * The card page of the user feed (show type 0).
 */
public class FeedPageController extends ListControllerHost {
    public FeedPageController(ArticleCache articleCache, FeedFilter pageParams, CardViewContext page, ViewGroup container,
                              RefreshState pageState) {
        super(articleCache, pageParams, page, null, container, pageState, null, false, null);
    }

    /**
     * A null callback clears the host's action by passing null. Because both overloads take
     * interface types, a plain null argument does not compile unless it is cast to one of them.
     */
    public void setReloadAction(final ListSubController.ReloadCallback callback) {
        super.setReloadAction(callback == null ? null : new SubColumnReloadCallback() {
            @Override
            public void onReload() {
                callback.onReload();
            }
        });
    }

    public void setReloadAction(final FeedPageListener callback) {
        super.setReloadAction(callback == null ? null : new SubColumnReloadCallback() {
            @Override
            public void onReload() {
                // Maps the host's onReload to the listener's onRefresh.
                callback.onRefresh();
            }
        });
    }

    /**
     * Told after each successful refresh of the page.
     */
    public interface FeedPageListener {
        void onRefresh();
    }
}
