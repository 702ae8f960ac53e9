/*
 * Runs the second-hand page on ListControllerHost, with the article cache, page view and detail
 * callback supplied by the caller. It refreshes the host when a screen started with
 * REQUEST_CODE_POST returns with a success code. setReloadAction wraps a SubColumnAdapterCallback
 * in the host's reload hook.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ArticleCache;

/**
 * The second-hand page of a clip (show type 9). A post published from it (request 24) refreshes it.
 */
public class SecondHandSubController extends ListControllerHost {
    public static final int REQUEST_CODE_POST = 24;

    public SecondHandSubController(ArticleCache articleCache, FeedFilter pageParams, CardViewContext page, View pageView,
                                   ViewGroup container, RefreshState pageState,
                                   MixFeedItemViewFactory.DetailActionCallback detailCallback, boolean isTitleMode) {
        super(articleCache, pageParams, page, pageView, container, pageState, detailCallback, isTitleMode, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both RESULT_OK (-1) and result code 1 count as a published post. Any other pair is
        // ignored; for example, request 24 with RESULT_CANCELED (0) leaves the list as it is.
        if (requestCode == REQUEST_CODE_POST && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
            refresh(false);
        }
    }

    public void setReloadAction(final SubColumnAdapterCallback callback) {
        // Null clears the reload action rather than being wrapped.
        super.setReloadAction(callback == null ? null : new SubColumnReloadCallback() {
            @Override
            public void onReload() {
                callback.onReload();
            }
        });
    }

    /**
     * Told after each successful refresh of the page.
     */
    public interface SubColumnAdapterCallback {
        void onReload();
    }
}
