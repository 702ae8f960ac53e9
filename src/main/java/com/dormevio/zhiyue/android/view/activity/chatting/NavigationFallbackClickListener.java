/*
 * Handles a tap on a navigation entry that has no unread count. It asks the pager's controller to
 * request the entry's page by its id. It then opens the entry's target only when that target is a
 * link description, using the controller's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A navigation entry without unread counts: marks its page read and opens its target, as
 * NavigationItemClickListener does for entries with counts.
 */
@NBSInstrumented
class NavigationFallbackClickListener implements View.OnClickListener {
    final ChattingTaskListActivityController.NavigationPagerAdapter adapter;
    final MpColumnNavigation navigation;

    NavigationFallbackClickListener(ChattingTaskListActivityController.NavigationPagerAdapter adapter,
                                    MpColumnNavigation navigation) {
        this.adapter = adapter;
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Runs before the jump, so the page is requested even when the target is not a link.
        adapter.controller.requestPage(navigation.getId());
        // A target of any other type opens nothing; the tap then only requests the page.
        if (navigation.getTarget() instanceof LinkJumper.LinkInfo) {
            LinkJumper.jump(adapter.controller.activity, (LinkJumper.LinkInfo) navigation.getTarget());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
