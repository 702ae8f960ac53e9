/*
 * Binds each feed row. It records the row's list position on the item, then hands layout and
 * callbacks to a new item view factory. Every row uses the same options object, which lives on the
 * fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class JobItemClickHandler extends GenericItemBinder<MixFeedItemBvo> {

    final ZhipinJobResumeFragment fragment;

    JobItemClickHandler(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, MixFeedItemBvo item, GenericListController.ItemPosition itemPosition) {
        // A null item is skipped and the view is left as it was.
        if (item == null)
            return;

        // If no position is supplied, the position defaults to 0.
        item.setPostion(itemPosition == null ? 0 : itemPosition.getPosition());

        // The options are built once, with dividers hidden, and reused for every later row.
        if (fragment.options == null) {
            fragment.options = new MixFeedItemViewFactory.FeedItemOptions();
            fragment.options.setHideDivider(true);
        }

        // The fragment is passed for both callback parameters.
        new MixFeedItemViewFactory(fragment.getActivity()).bindCallbacks(view, fragment, fragment).bindTypeSwitch(view, item, itemPosition, fragment.options);

    }
}
