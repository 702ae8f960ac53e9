package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

/**
 * A sub-tab of the favorites tab picked on the pinned second bar: the header follows it and the
 * favorites of that kind load.
 */
class SecondTagSelectListener implements HorizontalScrollNormalListTagView.OnTagSelectedListener {
    SecondTagSelectListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onTagSelected(int tagIndex, String tagName) {
        controller.selectedSubTab = tagIndex;
        controller.headerHelper.setSelectedSubTab(tagIndex);
        controller.loadTabContent(true, true);
    }
}
