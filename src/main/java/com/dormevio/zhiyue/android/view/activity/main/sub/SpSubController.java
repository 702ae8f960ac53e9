/*
 * Runs the service provider page on ListControllerHost with its own ArticleCache over the page's
 * model. The inherited sort field and the FeedFilter are kept in step. The constructor reads the
 * sort back from the saved bundle under KEY_SORT, and onSaveInstanceState writes it there again.
 * setReloadAction adapts an SpSubListener to the host's reload hook.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The service provider page of a clip. The sort chosen on it survives a recreation of the screen.
 */
public class SpSubController extends ListControllerHost {
    static final String KEY_SORT = "sp_sub_sort";

    final SlidingMenu slidingMenu;
    final int baseRequestCode;

    public SpSubController(SlidingMenu slidingMenu, FeedFilter pageParams, CardViewContext page, ViewGroup container,
                           RefreshState pageState, Bundle savedState, int baseRequestCode) {
        super(new ArticleCache(page.getZhiyueModel()), pageParams, page, null, container, pageState, null, false, null);
        this.slidingMenu = slidingMenu;
        this.baseRequestCode = baseRequestCode;
        // Only a non-null saved sort is used, and it is also set on pageParams so the filter the
        // page works with carries it. Without a saved state, the sort the FeedFilter came with
        // stays.
        if (savedState != null && savedState.getString(KEY_SORT) != null) {
            this.sort = savedState.getString(KEY_SORT);
            pageParams.setSort(this.sort);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The sort may be null here; Bundle stores that, and the constructor then skips it on
        // restore.
        outState.putString(KEY_SORT, this.sort);
    }

    @Override
    public void onDestroy() {
        onLoadComplete(false);
    }

    public void setReloadAction(final SpSubListener callback) {
        // Null clears the reload action rather than being wrapped.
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
    public interface SpSubListener {
        void onRefresh();
    }
}
