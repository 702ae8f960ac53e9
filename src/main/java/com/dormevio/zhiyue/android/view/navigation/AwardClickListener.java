/*
 * Handles taps on the home screen's second corner button. It reads the model's home corner list;
 * if a second entry exists, type "message" opens the controller's message centre and any other
 * type jumps to a link built from the entry's type and id. Otherwise it falls back to the model's
 * single home corner, and failing that starts the fixed-navigation screen with type 2. Each corner
 * click is logged with "type_id" as its value.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.HomeCorner;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Award (second) corner button on the home screen.
 */
@NBSInstrumented
class AwardClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    AwardClickListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        List<HomeCorner> homeCorners = this.controller.application.getModel().getHomeCornerSet();
        // Index 1 is the second corner, so a list with fewer than two entries or a null second
        // entry falls through to the single home corner.
        if (homeCorners != null && homeCorners.size() > 1 && homeCorners.get(1) != null) {
            if (homeCorners.get(1).getType() != null && homeCorners.get(1).getType().equals("message")) {
                this.controller.openMessageCenter();
            } else if (homeCorners.get(1) != null) {
                LinkJumper.jump(this.controller.activity, new LinkBvo(homeCorners.get(1).getType(), homeCorners.get(1).getId()));
            }
            // Logged for both the message centre and the link case; type "task" with id "7" logs
            // "task_7".
            new ActionLogger().logPageClick(ActionLogger.SourceType.BT, ActionLogger.EntryPage.SQUARE, ActionLogger.ShareSource.SQUARE_RIGHT_AWARD_BT, ActionLogger.ModuleName.MY_HOME, homeCorners.get(1).getType() + "_" + homeCorners.get(1).getId(), ActionLogger.ClickEvent.BT, "", "");
        } else if (this.controller.application.getModel().getHomeCorner() != null) {
            LinkJumper.jump(this.controller.activity, new LinkBvo(this.controller.application.getModel().getHomeCorner().getType(), this.controller.application.getModel().getHomeCorner().getId()));
            new ActionLogger().logPageClick(ActionLogger.SourceType.BT, ActionLogger.EntryPage.SQUARE, ActionLogger.ShareSource.SQUARE_RIGHT_AWARD_BT, ActionLogger.ModuleName.MY_HOME, this.controller.application.getModel().getHomeCorner().getType() + "_" + this.controller.application.getModel().getHomeCorner().getId(), ActionLogger.ClickEvent.BT, "", "");
        } else {
            // Reached only when neither corner source is set, so no click is logged here.
            FixNavActivity.startWithNaviType(this.controller.activity, 2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
