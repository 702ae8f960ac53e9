/*
 * Handles the result of a pull or tab refresh for a ListControllerHost. It always ends the page
 * load and the refresh state first. On success it applies the data into the existing adapter,
 * updates the refresh label, marks the clip badges right away and finally notifies
 * refreshDoneListener. Failures only log and may show a toast, leaving the previous list on
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.task.ArticleCache;

class RefreshCallback implements ArticleCache.CardLoadListener {
    final ListControllerHost controller;

    RefreshCallback(ListControllerHost controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadComplete(
            CardLink result,
            int taskId,
            ApiClient.ApiResponse response,
            Exception exception) {
        controller.page.notifyLoadEnd();
        controller.listController.onRefreshComplete();
        if (exception == null) {
            if (result != null) {
                result.setSort(controller.sort);
                // Always applyData and never setData2, so the adapter and container stay as they
                // are. A pending SortCallback target still overrides the scroll to top.
                controller.listController.applyData(result, true);
                controller.listController.updateLastRefreshLabel(controller.clipSession
                        .buildFeedKey());
                // Badges are marked synchronously here, while LoadCallback defers the same marking
                // through DelayedStatsTask. The new-clip mark applies only when the sort is "new".
                if (StringUtils.equals(controller.sort, "new")) {
                    BadgeDisplay.markNewClip(controller.page.context,
                            controller.clipSession.clipId);
                }
                BadgeDisplay.markClip(controller.page.context,
                        controller.clipSession.clipId);
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(), "refresh success");
                ActivityUtils.ActivityInjector.logResult(controller.page.getContext(), "success",
                        response);
                controller.handleLink(result);
                String msg = result.getPopLink();
                if (!TextUtils.isEmpty(msg)) {
                    FullscreenWebviewActivity
                            .start(controller.page.getContext(), msg);
                }
                // Runs last, after the data, label, badges, link handling and any pop link.
                if (controller.refreshDoneListener != null) {
                    controller.refreshDoneListener.onReload();
                }
            } else {
                ActivityUtils.ActivityInjector.logResult(controller.page.getContext(),
                        "unkown error", response);
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(),
                        "refresh unkown error");
            }
        } else {
            ActivityUtils.ActivityInjector.logResult(controller.page.getContext(), "exception",
                    response);
            // As in LoadCallback, a toast is shown only for a non-empty exception message.
            if (StringUtils.isNotEmpty(exception.getMessage())) {
                ToastUtils.showError(controller.page.getContext(), exception);
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(),
                        "refresh failed " + exception.getMessage());
            } else {
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(),
                        "refresh failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        controller.listController.onRefreshComplete();
        controller.page.notifyLoadEnd();
        ActivityUtils.ActivityInjector
                .logEvent(controller.page.getContext(), "refresh cancelled");
    }

    @Override
    public void onLoading(ArticleCache.LoadingEvent event) {
        controller.listController.setLoadingData();
    }
}
