/*
 * Handles a click on the refresh header. It puts both the header and the list into the refreshing
 * state, just as CommentListController.refresh does.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener2 implements View.OnClickListener {
    final CommentListController controller;
    final LoadMoreListView listView;
    final RefreshWrapper refreshHeader;

    RefreshClickListener2(CommentListController controller, RefreshWrapper refreshWrapper, LoadMoreListView loadMoreListView) {
        this.controller = controller;
        this.refreshHeader = refreshWrapper;
        this.listView = loadMoreListView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // No null check is needed here, because the controller attaches this listener only when a
        // refresh header exists and passes that same header in.
        this.refreshHeader.setRefreshing();
        this.listView.setRefreshing();
        NBSActionInstrumentation.onClickEventExit();
    }
}
