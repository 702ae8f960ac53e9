/*
 * Handles the publish button. Every tap is logged first. A non-empty link is then opened as a
 * "url" link. An empty or null link shows the column selection dialog when the type is "popup",
 * and the publish selection screen otherwise.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.SelectColumnDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishEntryListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;
    final String linkUrl;
    final String type;

    PublishEntryListener(DistrictMenuWithFeedController districtMenuWithFeedController, String str, String str2) {
        this.controller = districtMenuWithFeedController;
        this.linkUrl = str;
        this.type = str2;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new ActionLogger().logClick(ActionLogger.ShareSource.HOME_POST, ActionLogger.ModuleName.BT, "", ActionLogger.ClickEvent.JSBT, ActionLogger.ClickTarget.CLICK, "", "");
        // TextUtils.isEmpty treats null and "" alike, and TextUtils.equals accepts a null type,
        // which falls through to the publish screen.
        if (TextUtils.isEmpty(this.linkUrl)) {
            if (TextUtils.equals("popup", this.type)) {
                new SelectColumnDialog(this.controller.activity).reload();
            } else {
                SelectPublishActivity.start(this.controller.getActivity());
            }
            // This early return needs its own exit call so that the instrumentation enter call
            // above is always paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LinkJumper.jump(this.controller.activity, new LinkBvo("url", this.linkUrl));
        NBSActionInstrumentation.onClickEventExit();
    }
}
