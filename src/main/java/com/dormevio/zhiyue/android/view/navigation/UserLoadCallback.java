package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.task.UserLoadTask;

/**
 * After the user loaded on the district page: remembers the user id and loads the feed for the
 * user's area, which needs a user in the model.
 */
class UserLoadCallback implements UserLoadTask.Callback {
    final DistrictMenuWithFeedController controller;

    UserLoadCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
        // Nothing to do when the load left no user in the model.
        if (controller.zhiyueModel.getUser() == null) {
            return;
        }
        controller.userId = controller.zhiyueModel.getUserId();
        if (controller.isInitialized()) {
            controller.refreshData(false);
        }
    }
}
