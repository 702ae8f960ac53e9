/*
 * Loads the user's groups and the recommended ones for the new group screen. execute is the query
 * task's work step: it asks the application-wide model for the data and lets any exception it
 * throws propagate.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fetches the user's groups and the recommended ones.
 */
class MyGroupsLoadTask extends AsyncQueryTask<DiscoverMyGroups> {
    final DiscoverGroupNewActivity activity;

    MyGroupsLoadTask(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected DiscoverMyGroups execute() throws Exception {
        return ZhiyueApplication.getInstance().getModel().getDiscoverMyGroups();
    }
}
