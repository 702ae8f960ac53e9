/*
 * Receives the outcome of a card load-more task for a column sub-list. On start it puts the
 * holder's refresher into its loading state. On completion or cancel it first ends the load-more
 * indicator and tells the host the load has ended. A result with no exception and a non-null link
 * appends data only when new cards arrived, and every outcome is logged through ActivityInjector.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.view.task.CardLoadTask;

class CommunityLoadMoreCallback implements CardLoadTask.CardLoadListener {
    /**
     * Controller whose refresher and host this callback drives; it is shared with the controller,
     * not owned here.
     */
    final ColumnSubController holder;
    CommunityLoadMoreCallback(ColumnSubController holder) {
        this.holder = holder;
    }

    @Override
    public void handle(CardLink cardLink, int newCardCount, ApiClient.ApiResponse response, Exception previousDataToken) {
        Logger.d("CommunityClipEvent", "loadMore:handle()");
        // Both completion calls run first on every path, so the spinner and host load state clear
        // even when the result turns out to be an error.
        holder.refresher.onLoadMoreComplete();
        holder.host.notifyLoadEnd();
        if (previousDataToken == null) {
            Logger.d("CommunityClipEvent", "loadMore:handle() no exception");
            if (cardLink != null) {
                Logger.d("CommunityClipEvent", "loadMore:handle() cardlink is not null, newCount = " + newCardCount);
                // A link with zero new cards is still logged as a success, but setData is skipped
                // and the list stays as it was.
                if (newCardCount > 0) {
                    holder.refresher.setData(cardLink, false);
                }
                ActivityInjector.logEvent(holder.host.getContext(), "load more success");
                ActivityInjector.logResult(holder.host.getContext(), "success", response);
            } else {
                Logger.d("CommunityClipEvent", "loadMore:handle() cardlink is null");
                ActivityInjector.logEvent(holder.host.getContext(), "load more unkwon error");
                ActivityInjector.logResult(holder.host.getContext(), "unkown error", response);
            }
        } else {
            Logger.d("CommunityClipEvent", "loadMore:handle() has exception, e = " + previousDataToken.getMessage());
            ActivityInjector.logResult(holder.host.getContext(), "exception", response);
            // A blank message shows no toast; only the event log records the failure.
            if (StringUtils.isNotBlank(previousDataToken.getMessage())) {
                ToastUtils.showError(holder.host.getContext(), previousDataToken);
                ActivityInjector.logEvent(holder.host.getContext(), "load more failed " + previousDataToken.getMessage());
            } else {
                ActivityInjector.logEvent(holder.host.getContext(), "load more failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        Logger.d("CommunityClipEvent", "list:loadMore:onCancelled()");
        // Cancel repeats the cleanup from handle but logs an event only, with no result.
        holder.refresher.onLoadMoreComplete();
        holder.host.notifyLoadEnd();
        ActivityInjector.logEvent(holder.host.getContext(), "load more cancelled");
    }

    @Override
    public void onStart(CardLoadTask.LoadingEvent event) {
        holder.refresher.setLoadingData();
    }
}
