/*
 * Header tab listener that changes the list sort. It records the chosen index, uses that tab's key
 * as the new sort, reloads the list from the first page and tracks the change as a manual click.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainListHeaderBase;

class TagChangeListener implements ZhipinMainListHeaderBase.OnTabSelectedListener {


    final ZhipinJobResumeFragment fragment;

    TagChangeListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(HorizontalScrollNormalListTagView tagView, int selectedTabIndex, String trackParams, int pos) {
        // Selecting the tab that is already active is ignored, so a repeated tap neither reloads
        // nor tracks.
        if (fragment.selectedTabIndex == selectedTabIndex) {
            return;
        } else {
            fragment.selectedTabIndex = selectedTabIndex;
            fragment.sort = tagView.getTagKey(selectedTabIndex);
            fragment.loadResumeList(true);
            fragment.trackHotJobClick("manual", fragment.sort, trackParams);
        }
    }
}
