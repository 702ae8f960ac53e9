package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

/**
 * Paged list of items in a pull-to-refresh list: the list controller with load-more, built from a
 * row layout, a binder and the callback that loads the next page.
 */
public class LoadMoreAdapter<T> extends LoadMoreController<T> {

    public LoadMoreAdapter(Activity activity, int layoutRes, LoadMoreListView lv, View headView,
                           GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
        super(activity, layoutRes, lv, headView, binder, callback);
    }
}
