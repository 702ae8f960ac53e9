/*
 * Top tag listener that applies the chosen tag as the sort, reloads the list from the first page
 * and moves the header to the same tab. The "lbs" tag first needs location permission and a
 * non-blank location. If either is missing, the previous selection is restored and nothing
 * reloads; a blank location also shows a toast.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

class TagSelectListener2 implements HorizontalScrollNormalListTagView.OnTagSelectedListener {


    final ZhipinJobResumeFragment fragment;

    TagSelectListener2(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(int selectedTabIndex, String trackParams) {
        if ("lbs".equals(fragment.topTagView.getTagKey(selectedTabIndex))) {

            if (!fragment.headerView.checkLocationPermission()) {
                // Resetting the tag view to the old index keeps it in step with selectedTabIndex,
                // which stays unchanged.
                fragment.topTagView.setSelect(fragment.selectedTabIndex);
                return;
            } else if (StringUtils.isBlank(fragment.getLbs())) {
                fragment.topTagView.setSelect(fragment.selectedTabIndex);
                ToastUtils.showToast(fragment.getActivity(), "位置信息获取中");
                return;
            }
        }
        fragment.selectedTabIndex = selectedTabIndex;
        fragment.sort = fragment.topTagView.getTagKey(selectedTabIndex);
        fragment.loadResumeList(true);
        // The header is given the top view's scroll position as well as the index.
        fragment.headerView.selectTab(fragment.selectedTabIndex, fragment.topTagView.getScrollPosition());
        fragment.trackHotJobClick("manual", fragment.sort, trackParams);
    }
}
