/*
 * Called when the user load started by MainMenuController.loadData succeeds. It redraws the menu's
 * user area only if the model now holds a user, so a success with no user changes nothing.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class UserTaskCallback implements UserLoadTask.Callback {
    final MainMenuController controller;

    UserTaskCallback(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
        if (controller.zhiyueModel.getUser() != null) {
            controller.refreshUserInfo();
        }
    }
}
