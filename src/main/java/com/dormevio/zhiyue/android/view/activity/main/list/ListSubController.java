/*
 * Builds a list page on ListControllerHost, attached to an optional SlidingMenu. The current mode
 * decides whether a swipe over the content can open that menu. The constructor sets the first mode
 * from dataFlags through setMode, so the menu's touch mode matches from the start. A
 * ReloadCallback, which other pages also use, is adapted into the host's reload callback type.
 */
package com.dormevio.zhiyue.android.view.activity.main.list;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.activity.main.sub.ListControllerHost;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A plain list of a clip's cards in the given number of columns. Mode 2 is the filter-only mode: the
 * sliding menu is locked while the page shows.
 */
public class ListSubController extends ListControllerHost {
    public static final int MODE_FILTER_ONLY = 2;

    final SlidingMenu slidingMenu;
    /**
     * Set at construction and never changed afterwards.
     */
    final int columns;
    int mode;

    public ListSubController(SlidingMenu slidingMenu, ArticleCache articleCache, FeedFilter pageParams,
                             CardViewContext page, ViewGroup container, RefreshState pageState, int dataFlags,
                             int columns) {
        super(articleCache, pageParams, page, null, container, pageState, null, false, null);
        this.slidingMenu = slidingMenu;
        this.columns = columns;
        // Calling setMode here, rather than assigning the field directly, also sets the menu's
        // touch mode. For example, dataFlags 2 starts the page with the menu locked.
        setMode(dataFlags);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // A null menu still records the mode but leaves no menu to change.
        if (this.slidingMenu != null) {
            // Mode 2 turns off touch opening of the menu. Any other mode lets a swipe from the
            // edge margin open it, so setMode(0) after setMode(2) unlocks the menu again.
            this.slidingMenu.setTouchModeAbove(mode == MODE_FILTER_ONLY ? SlidingMenu.TOUCHMODE_NONE : SlidingMenu.TOUCHMODE_MARGIN);
        }
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Passing null clears the host's action. Otherwise the host's onReload goes straight to the
     * callback.
     */
    public void setReloadAction(final ReloadCallback callback) {
        super.setReloadAction(callback == null ? null : new SubColumnReloadCallback() {
            @Override
            public void onReload() {
                callback.onReload();
            }
        });
    }

    /**
     * Told after each successful refresh of the list.
     */
    public interface ReloadCallback {
        void onReload();
    }
}
