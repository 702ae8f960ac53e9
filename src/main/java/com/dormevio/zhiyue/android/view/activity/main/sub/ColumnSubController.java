/*
 * Builds on ListControllerHost's card feed but loads each next page through CardLoadTask instead
 * of the article cache, passing the host's model, the clip session and the sort of the last full
 * load, and reporting to CommunityLoadMoreCallback. Results that come back under any of the column
 * request codes trigger an immediate server refresh. setReloadAction adapts the caller's callback
 * to the base class's reload hook.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.dormevio.zhiyue.android.view.task.CardLoadTask;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The column page of a clip (show type 6). Its next pages load through CardLoadTask; a screen
 * it opened under one of its column request codes that ends with a result refreshes it.
 */
public class ColumnSubController extends ListControllerHost {
    final SlidingMenu slidingMenu;
    final int dataFlags;
    final int columns;
    /**
     * Request codes whose results refresh the page; with no codes passed, no result ever refreshes
     * it.
     */
    final int[] columnRequestCodes;
    /**
     * The same object the base class keeps as page, used here to reach the model and the load
     * start notice.
     */
    final CardViewContext host;
    /**
     * Routes loading, footer and data calls from a next page load to the shared listController.
     */
    final ColumnRefresher refresher = new ColumnRefresher();

    public ColumnSubController(SlidingMenu slidingMenu, ArticleCache articleCache, FeedFilter pageParams, CardViewContext page,
                               ViewGroup container, RefreshState pageState, int dataFlags, int columns,
                               int... columnRequestCodes) {
        // No page view, detail callback or scroll callback, and title mode is off, so
        // setSearchButtonListener finds no search view to bind.
        super(articleCache, pageParams, page, null, container, pageState, null, false, null);
        this.slidingMenu = slidingMenu;
        this.dataFlags = dataFlags;
        this.columns = columns;
        this.columnRequestCodes = columnRequestCodes;
        this.host = page;
    }

    @Override
    public void loadMoreIfNeeded() {
        // A running load more or refresh blocks a new one, so two loads do not write into the list
        // at once.
        if (this.listController.isLoadingMore() || this.listController.isRefreshing()) {
            return;
        }
        this.host.notifyLoadStart();
        // this.sort is the sort of the last full load or refresh, so the next page follows the
        // order of the items already shown.
        new CardLoadTask(this.host.getZhiyueModel(), this.clipSession, this.sort, true)
                .setCallback(new CommunityLoadMoreCallback(this)).execute();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int code : this.columnRequestCodes) {
            // A result code of 1 counts like RESULT_OK (-1); RESULT_CANCELED (0) is ignored. With
            // codes {5, 7}, a RESULT_OK under 7 refreshes once, and the return keeps a duplicated
            // code from refreshing twice.
            if (code == requestCode && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
                refresh(false);
                return;
            }
        }
    }

    /**
     * The list states a load of the next page goes through.
     */
    class ColumnRefresher {
        void setLoadingData() {
            listController.setLoadingData();
        }

        void onLoadMoreComplete() {
            listController.refreshFooter();
        }

        void setData(CardLink link, boolean scrollToTop) {
            // The page is tagged with the current sort before it is applied, as the base class
            // does for its own next pages.
            link.setSort(sort);
            listController.applyData(link, scrollToTop);
        }
    }

    public void setReloadAction(final SubColumnReloadCallbackBase callback) {
        // A null callback clears the reload hook; otherwise the wrapper only forwards onReload.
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
    public interface SubColumnReloadCallbackBase {
        void onReload();
    }
}
