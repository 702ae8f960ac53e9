/*
 * Click listener for the delete button of one new-friend row: it passes the row's item and
 * position, fixed when the listener was made, to the adapter's removeFriend, wrapped in the
 * monitoring agent's click hooks.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The delete button of a new-friend row removes that entry.
 */
@NBSInstrumented
class RefundTextAction implements View.OnClickListener {
    final NewFriendsActivity.FriendsAdapter adapter;
    final NewFriendsMeta.ItemsBean item;
    final int position;

    RefundTextAction(NewFriendsActivity.FriendsAdapter adapter, NewFriendsMeta.ItemsBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The position is the one captured when the row was bound and reaches removeFriend
        // unchanged.
        adapter.removeFriend(item, position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
