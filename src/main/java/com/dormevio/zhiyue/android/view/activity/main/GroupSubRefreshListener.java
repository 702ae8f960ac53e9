/*
 * Forwards each refresh notification from the group sub view to the main controller, which
 * responds by calling showDmlSuccess.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.main.sub.GroupSubController;

class GroupSubRefreshListener implements GroupSubController.GroupSubListener {

    final MainActivityController controller;

    GroupSubRefreshListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onRefresh() {
        this.controller.showDmlSuccess();
    }
}
