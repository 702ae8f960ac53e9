/*
 * Receives the result of a card list load for a ListControllerHost and puts it into that host's
 * list controller. Every completion first ends the refresh state and tells the page the load
 * ended. On success it either updates the existing adapter or rebuilds the list, depending on
 * sameShowType. Any failure replaces the list with a CardLink made from just the clip id. After a
 * success, a delayed DelayedStatsTask marks the clip badges.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.task.ArticleCache;

class LoadCallback implements ArticleCache.CardLoadListener {
    final ListControllerHost controller;
    /**
     * True keeps the current adapter and scrolls to the top through applyData. False rebuilds the
     * list with setData2.
     */
    final boolean sameShowType;

    LoadCallback(ListControllerHost controller, boolean sameShowType) {
        this.controller = controller;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onLoadComplete(
            CardLink result,
            int taskId,
            ApiClient.ApiResponse response,
            Exception exception) {
        Logger.d("ForumEvent", "list get new, " +
                controller.clipSession.feedSource);
        Logger.d("ForumEvent", "sameShowType = " + sameShowType);
        // Runs before the result is checked, so on every outcome, including failure, the refresh
        // spinner stops and the refresh listener returns.
        controller.listController.onRefreshComplete();
        controller.page.notifyLoadEnd();
        if (exception == null) {
            Logger.d("ForumEvent", "list get new, no exception");
            if (result != null) {
                // The host's sort is stamped onto the result before it reaches the adapter.
                result.setSort(controller.sort);
                Logger.d("ForumEvent", "list get new, cardLink size = "
                        + result.atomSize());
                Logger.d("ForumEvent", "sameShowType = " + sameShowType);
                // The Handler binds to the calling thread's looper. The badge update runs about 10
                // ms later, after this method has finished updating the list below.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedStatsTask(this), 10);
                if (sameShowType) {
                    controller.listController.applyData(result, true);
                    controller.listController.updateLastRefreshLabel(controller.clipSession
                            .buildFeedKey());
                } else {
                    controller.listController.setData2(result);
                    controller.listController.updateLastRefreshLabel(controller.clipSession
                            .buildFeedKey());
                }
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(), "load success");
                ActivityUtils.ActivityInjector.logResult(controller.page.getContext(), "success",
                        response);
                // handleLink, the pop link and the search tip run only after the list already
                // shows the new data. A non-empty pop link opens a full-screen web page.
                controller.handleLink(result);
                String msg = result.getPopLink();
                if (!TextUtils.isEmpty(msg)) {
                    FullscreenWebviewActivity
                            .start(controller.page.getContext(), msg);
                }
                if (controller.cardListener != null) {
                    controller.cardListener.onSearchTip(result);
                }
                // Returning here keeps the fallback at the end from replacing the new data.
                return;
            } else {
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(),
                        "load unkwon error");
                ActivityUtils.ActivityInjector.logResult(controller.page.getContext(),
                        "unkown error", response);
                Logger.d("ForumEvent", "list get new, cardLink null");
            }
        } else {
            Logger.d("ForumEvent", "list get new, got exception");
            ActivityUtils.ActivityInjector.logResult(controller.page.getContext(), "exception",
                    response);
            // A toast is shown only when the exception has a non-empty message. Otherwise only the
            // event is logged.
            if (StringUtils.isNotEmpty(exception.getMessage())) {
                ToastUtils.showError(controller.page.getContext(), exception);
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(), "load failed "
                        + exception.getMessage());
            } else {
                ActivityUtils.ActivityInjector.logEvent(controller.page.getContext(),
                        "load failed, no exception msg");
            }
        }
        // Reached for a null result and for any exception. The list is rebuilt from a CardLink
        // made from just the clip id, and prepareData then sets the footer from it.
        controller.listController.setData2(new CardLink(controller.clipSession.clipId));
    }

    @Override
    public void onCancelled() {
        Logger.d("ForumEvent", "list:load:onCancelled()");
        controller.listController.onRefreshComplete();
        controller.page.notifyLoadEnd();
        ActivityUtils.ActivityInjector
                .logEvent(controller.page.getContext(), "load cancelled");
    }

    @Override
    public void onLoading(ArticleCache.LoadingEvent event) {
        controller.listController.setLoadingData();
    }
}
