/*
 * Serves the list's load-more request by starting a remote-only ContribLoadTask with its flag set
 * to true, where the refresh loads pass false. Results go through the controller's shared
 * loadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ContribLoadTask;

class LoadMoreHandler implements LoadMoreListView.LoadMoreCallback {

    final MessageListController owner;

    LoadMoreHandler(MessageListController owner) {
        this.owner = owner;
    }

    @Override
    public boolean canLoadMore() {
        new ContribLoadTask(ApiClient.CacheStrategy.REMOTE_ONLY, true, owner.contribManagers, owner.loadCallback).execute();
        // Returns true after every start, before the task has produced any result.
        return true;
    }

}
