package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A group's avatar or text opens the group: its chat for a member, else its info.
 */
@NBSInstrumented
class DismissOnTouchListener implements View.OnClickListener {
    final DiscoverGroupActivity.GroupAdapter adapter;
    final GroupMeta group;

    DismissOnTouchListener(DiscoverGroupActivity.GroupAdapter adapter, GroupMeta group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A member (visible 1) goes to the chat; anyone else sees the group's info first, which
        // answers DiscoverGroupActivity's onActivityResult when the user joins.
        if (group.getVisible() == 1) {
            ChattingLauncher.startGroupChatting(v.getContext(), group.getName(), group.getId());
        } else {
            GroupInfoActivity.start(adapter.activity, group, DiscoverGroupActivity.requestCodeGroup);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
