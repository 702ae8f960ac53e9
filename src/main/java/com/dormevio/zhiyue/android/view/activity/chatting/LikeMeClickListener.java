/*
 * Click handler that opens the like list screen and then resets the like-me counters. It clears
 * the stored like-me count for the current user, redraws the like-each badge from the counts
 * manager's current value, and sets the like-me badge to zero.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeMeClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;

        LikeMeClickListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JiaoYouLikeListActivity.start(this.controller.activity, 6);
            // Clearing happens on the same click that opens the list, so the like-me badge drops
            // at once instead of after the user returns.
            ZhiyueApplication.getInstance().getModel().getAppCountsManager().clearUserExtLikeMe(this.controller.userSettings.getUserId());
            BadgeDisplay.updateLikeEachBadge(this.controller.activity, ZhiyueApplication.getInstance().getModel().getAppCountsManager().getUserExtLikeEach());
            BadgeDisplay.updateLikeMeBadge(this.controller.getActivity(), 0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
