/*
 * Puts both the swipe header and the list into their refreshing state when the header is tapped,
 * inside NBS click instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderRefreshClickListener implements View.OnClickListener {

    final MessageListController owner;

    final RefreshWrapper swipeHeader;
    final LoadMoreListView listView;

    HeaderRefreshClickListener(MessageListController owner, RefreshWrapper swipeHeader, LoadMoreListView listView) {
        this.owner = owner;
        this.swipeHeader = swipeHeader;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both views are flagged here so their indicators agree. This method does not start a
        // ContribLoadTask itself.
        swipeHeader.setRefreshing();
        listView.setRefreshing();
        NBSActionInstrumentation.onClickEventExit();
    }

}
