/*
 * Adds only a listener adapter to ListControllerHost: the page gets its own ArticleCache built
 * from the page's model, and GroupSubListener is wrapped into the base reload hook.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The group page of a clip. The sliding menu keeps its margin touch mode.
 */
public class GroupSubController extends ListControllerHost {
    final SlidingMenu slidingMenu;

    public GroupSubController(SlidingMenu slidingMenu, FeedFilter pageParams, CardViewContext page, ViewGroup container,
                              RefreshState pageState) {
        // No page view is passed, so the search entry is never found.
        super(new ArticleCache(page.getZhiyueModel()), pageParams, page, null, container, pageState, null, false, null);
        this.slidingMenu = slidingMenu;
    }

    public void setReloadAction(final GroupSubListener callback) {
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
    public interface GroupSubListener {
        void onRefresh();
    }
}
