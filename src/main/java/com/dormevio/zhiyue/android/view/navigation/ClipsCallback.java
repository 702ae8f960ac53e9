/*
 * Receives the result of the clip-list load started by MainMenuController.loadData. On success it
 * rebuilds the menu's clip items; on failure it logs the error and shows a toast. A null result
 * with no error does nothing.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ArticleActionClickListener;

import org.apache.http.HttpException;

class ClipsCallback implements ArticleActionClickListener.Callback {
    final MainMenuController controller;

    ClipsCallback(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Exception error, ClipMetaList newValue) {
        // Success needs both no error and a non-null list. The menu is rebuilt from
        // zhiyueModel.getAppClips() rather than from newValue itself.
        if (error == null && newValue != null) {
            controller.setDynamicMenuItems2();
        } else if (error != null) {
            // Network and HTTP failures get the network-error toast, and every other exception
            // gets the load-failed toast. Both kinds are logged with the same prefix.
            if (error instanceof NetworkException || error instanceof HttpException) {
                ActivityInjector.logError(controller.activity, "Menu getAppClips - " + error.getMessage());
                ToastUtils.showNetworkErrorToast(controller.activity);
            } else {
                ActivityInjector.logError(controller.activity, "Menu getAppClips - " + error.getMessage());
                ToastUtils.showLoadFailedToast(controller.activity);
            }
        }
    }
}
