/*
 * Receives ContribLoadTask progress for the message list. On begin it shows loading on both the
 * header and the list. On a result it ends both indicators, then either shows a failure toast or
 * refreshes the badge and passes the messages to MessageListController.showMessages.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.task.ContribLoadTask;

class LoadCallback implements ContribLoadTask.LoadListener {

    final MessageListController owner;
    final MyFeedback contrib;

    LoadCallback(MessageListController owner, MyFeedback contrib) {
        this.owner = owner;
        this.contrib = contrib;
    }

    @Override
    public void onResult(ContribLoadTask.LoadResult result) {

        // The indicators stop before the error check so that they also end when the load fails.
        owner.listView.onRefreshComplete();
        owner.swipeHeader.stopRefreshing();

        if (result.error != null || result.messages == null) {
            Logger.e("ListViewController", result.error);
            ToastUtils.showToast(owner.context, "加载失败");
            return;
        }

        // contrib was captured when the callback was built, so the badge check uses the counts
        // from construction time.
        if (contrib != null && contrib.getContribCount() > 0) {
            BadgeDisplay.refreshBadge(owner.context);
        }

        owner.showMessages(result.messages);
    }

    @Override
    public void onBeginLoad() {
        owner.swipeHeader.setRefreshing();
        owner.listView.setLoadingData();
    }

}
