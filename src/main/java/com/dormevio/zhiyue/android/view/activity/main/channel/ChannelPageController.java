/*
 * Builds a channel page on ListControllerHost. It keeps a fixed flag for whether the channel
 * toolbar shows, and it adapts a ToolbarCallback into the host's reload callback type.
 */
package com.dormevio.zhiyue.android.view.activity.main.channel;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.activity.main.sub.ListControllerHost;
import com.dormevio.zhiyue.android.view.task.ArticleCache;

/**
 * A channel page (show types 4 and 5); the first of the two shows the channel toolbar.
 */
public class ChannelPageController extends ListControllerHost {
    /**
     * Set once in the constructor and never changed, so a page cannot switch its toolbar on or off
     * after it is built.
     */
    final boolean showToolbar;

    public ChannelPageController(ArticleCache articleCache, FeedFilter pageParams, CardViewContext page, ViewGroup container,
                                 RefreshState pageState, boolean showToolbar) {
        super(articleCache, pageParams, page, null, container, pageState, null, false, null);
        this.showToolbar = showToolbar;
    }

    public boolean isShowToolbar() {
        return this.showToolbar;
    }

    /**
     * Wraps the callback so that the host's onReload goes straight to it. Passing null clears the
     * host's action.
     */
    public void setReloadAction(final ToolbarCallback callback) {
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
    public interface ToolbarCallback {
        void onReload();
    }
}
