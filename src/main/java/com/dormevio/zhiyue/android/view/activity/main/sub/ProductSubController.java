/*
 * Builds a product page as a ListControllerHost with a new ArticleCache over the page's model, and
 * with no page view, no detail callback and title mode off. It adapts a ProductSubListener to the
 * host's reload hook. The sliding menu and the group flag are only stored and read back.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The product page of a clip; productGroup when it lists group-buy products.
 */
public class ProductSubController extends ListControllerHost {
    final SlidingMenu slidingMenu;
    final boolean productGroup;

    public ProductSubController(SlidingMenu slidingMenu, FeedFilter pageParams, CardViewContext page, ViewGroup container,
                                RefreshState pageState, boolean productGroup) {
        super(new ArticleCache(page.getZhiyueModel()), pageParams, page, null, container, pageState, null, false, null);
        this.slidingMenu = slidingMenu;
        this.productGroup = productGroup;
    }

    public boolean isProductGroup() {
        return this.productGroup;
    }

    public void setReloadAction(final ProductSubListener callback) {
        // A null callback is passed on as null, so it clears the reload action instead of being
        // wrapped.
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
    public interface ProductSubListener {
        void onRefresh();
    }
}
