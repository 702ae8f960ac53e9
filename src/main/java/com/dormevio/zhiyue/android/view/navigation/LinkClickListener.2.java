package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.widget.ClickableView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click on a linked feed item: lets the controller handle the link first, then jumps to it.
 */
@NBSInstrumented
class LinkClickListener implements ClickableView.ClickListener {
    final DistrictMenuWithFeedController controller;
    final MixFeedItemBvo item;

    LinkClickListener(DistrictMenuWithFeedController districtMenuWithFeedController, MixFeedItemBvo mixFeedItemBvo) {
        this.controller = districtMenuWithFeedController;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Runs before the jump, so controller-side handling of the link happens ahead of leaving
        // the screen.
        this.controller.handleLink(this.item.getLink());
        LinkJumper.jump(this.controller.getActivity(), this.item.getLink());
        NBSActionInstrumentation.onClickEventExit();
    }
}
