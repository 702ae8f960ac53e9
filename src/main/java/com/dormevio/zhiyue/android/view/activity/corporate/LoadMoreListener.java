/*
 * Called by the list when it reaches its end. It starts the next-page load for the selected tab
 * and sub-tab and returns true only when a load was started.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Loads the next page of the tab shown. The job tab always loads whole, so it has no next page.
 */
class LoadMoreListener implements LoadMoreListView.LoadMoreCallback {
    LoadMoreListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public boolean canLoadMore() {
        // No page load starts while a refresh runs, so the two results cannot mix in the list.
        if (controller.isRefreshing()) {
            return false;
        }
        switch (controller.selectedTab) {
            case 1:
                controller.loadServices(false, 20);
                return true;
            case 2:
                controller.loadTickets(false);
                return true;
            case 3:
                // Posts are loaded for the page's user, 20 at a time, the same page size as
                // services.
                controller.loadPosts(controller.userId, false, false, 20);
                return true;
            case 4:
                if (controller.selectedSubTab == 0) {
                    controller.loadLikedItems(false);
                } else if (controller.selectedSubTab == 1) {
                    controller.loadLikedArticles(false, 20);
                } else {
                    // Any sub-tab other than 0 or 1 is treated as service providers.
                    controller.loadLikedSps(false);
                }
                return true;
            default:
                // Tab 0 and any unknown tab number start nothing.
                return false;
        }
    }
}
