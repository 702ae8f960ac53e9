package com.dormevio.zhiyue.android.view.activity.corporate;

/**
 * A tab or sub-tab picked in the header's own tab rows: the pinned bars follow and the content
 * loads.
 */
class HeaderCallback implements HeaderHelper.TabCallback {
    HeaderCallback(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onTabSelected(int tab, int subTab) {
        controller.selectedTab = tab;
        controller.selectedSubTab = subTab;
        controller.bottomButtonType = tab;
        controller.updateBottomButton();
        controller.loadTabContent(true, true);
    }
}
