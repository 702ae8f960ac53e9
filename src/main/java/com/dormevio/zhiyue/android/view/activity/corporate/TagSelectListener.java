package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

/**
 * A tab picked on the pinned top bar: the header follows it and the tab's content loads.
 */
class TagSelectListener implements HorizontalScrollNormalListTagView.OnTagSelectedListener {
    TagSelectListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onTagSelected(int tagIndex, String tagName) {
        controller.selectedTab = tagIndex;
        controller.bottomButtonType = tagIndex;
        controller.headerHelper.setSelectedTab(tagIndex);
        controller.updateSecondTagVisibility();
        controller.updateBottomButton();
        controller.loadTabContent(true, true);
    }
}
