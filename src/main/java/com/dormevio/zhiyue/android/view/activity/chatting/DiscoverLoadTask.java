package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fetches the discovery page: the groups with their users, and the group list.
 */
class DiscoverLoadTask extends AsyncQueryTask<DiscoverDiscover> {
    final DiscoverDiscoverActivity activity;

    DiscoverLoadTask(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    protected DiscoverDiscover execute() throws Exception {
        return ZhiyueApplication.getInstance().getModel().getDiscoverDiscover("");
    }
}
