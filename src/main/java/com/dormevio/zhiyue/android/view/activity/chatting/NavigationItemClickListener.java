/*
 * Click handler for one navigation item in the controller's pager adapter. It hides the item's
 * title and reminder views and asks the controller to request the page for the navigation's id. If
 * the navigation has a target, it then opens that target by type and id through LinkJumper.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NavigationItemClickListener implements View.OnClickListener {
        /**
         * The adapter gives the handler access to its controller.
         */
        final ChattingTaskListActivityController.NavigationPagerAdapter adapter;
        final TextView title;
        final ImageView remindText;
        final MpColumnNavigation navigation;

        NavigationItemClickListener(ChattingTaskListActivityController.NavigationPagerAdapter adapter, TextView textView, ImageView imageView, MpColumnNavigation mpColumnNavigation) {
            this.adapter = adapter;
            this.title = textView;
            this.remindText = imageView;
            this.navigation = mpColumnNavigation;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Both views are hidden on every click, whether or not a target exists.
            this.title.setVisibility(View.GONE);
            this.remindText.setVisibility(View.GONE);
            // requestPage runs before the link opens, and it still runs when there is no target.
            this.adapter.controller.requestPage(this.navigation.getId());
            if (this.navigation.getTarget() != null) {
                LinkJumper.open(this.adapter.controller.activity, new LinkBvo(this.navigation.getTarget().getType(), this.navigation.getTarget().getId()));
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
