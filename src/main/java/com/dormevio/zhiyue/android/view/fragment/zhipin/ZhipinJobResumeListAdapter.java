/*
 * Load-more list controller for the resume fragment that draws MixFeedItemBvo rows with the
 * layouts and view holders supplied by MixFeedItemViewFactory.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class ZhipinJobResumeListAdapter extends LoadMoreController {

    final ZhipinJobResumeFragment resumeFragment;

    ZhipinJobResumeListAdapter(ZhipinJobResumeFragment resumeFragment, Activity activity, LoadMoreListView listView, View headerView, GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
        super(activity, listView, headerView, binder, callback);
        this.resumeFragment = resumeFragment;
    }

    @Override
    protected int getLayoutRes(Object data) {
        // Each item is cast to MixFeedItemBvo, so the list may hold only those or null.
        return getItemLayoutId((MixFeedItemBvo) data);
    }

    protected int getItemLayoutId(MixFeedItemBvo data) {
        // A null item gets the invalid-feed layout instead of a layout from the factory.
        return data != null ? MixFeedItemViewFactory.resolveLayoutId(data, true) : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder createViewHolder(View convertView, int itemLayoutId) {
        // A new factory is built for each view holder and bound to the fragment's current
        // activity.
        return new MixFeedItemViewFactory(resumeFragment.getActivity()).createViewHolder(convertView, itemLayoutId);
    }

}
