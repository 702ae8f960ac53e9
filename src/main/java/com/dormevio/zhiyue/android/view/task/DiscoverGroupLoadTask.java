package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

/**
 * Fetches the next page of a discover group list into its manager; the count is the number of
 * groups that came. type is the list the page belongs to.
 */
public class DiscoverGroupLoadTask extends AsyncQueryTask<Integer> {

    final DiscoverGroupManager groupManager;
    final DiscoverType type;

    public DiscoverGroupLoadTask(DiscoverGroupManager groupManager, DiscoverType type) {
        this.groupManager = groupManager;
        this.type = type;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        holder.count = groupManager.queryMore();
        holder.result = holder.count;
    }
}
