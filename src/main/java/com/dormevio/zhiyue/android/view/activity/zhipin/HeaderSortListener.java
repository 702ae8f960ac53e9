/*
 * Forwards a hot-job tag picked in the header's sort strip both to the hot job screen and to click
 * logging, using the owning header view's activity and tracker.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.HorizontalSortView;

class HeaderSortListener implements HorizontalSortView.SortItemListener {

    final ZhipinJobListHeaderView headerView;

    HeaderSortListener(ZhipinJobListHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onItemSelected(HorizontalSortView.SortItem bean) {
        Logger.d("ZhipinJobListHeaderView",
                "Sort onClick" + "  name: " + bean.getName() + "    id: " + bean.getId());

        // The tag's id and name go unchanged to both the screen and the log call.
        ZhipinHotJobActivity.start(headerView.activity, bean.getId(), bean.getName());

        headerView.trackHotJobClick(bean.getId(), bean.getName());
    }

}
