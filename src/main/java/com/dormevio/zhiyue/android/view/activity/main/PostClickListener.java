/*
 * Handles the post button. It builds a new draft for the current clip and selected sub-tag, opens
 * the publish screen, and replaces the sticky PostEvent on the EventBus. It then records a call
 * under code 20001 for the clip.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.event.PostEvent;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

import java.util.Map;

@NBSInstrumented
class PostClickListener implements View.OnClickListener {

    PostClickListener(MainActivityController mainActivityController, ZhiyueApplication zhiyueApplication) {
        controller = mainActivityController;
        application = zhiyueApplication;
    }

    @Override
    public void onClick(View v) {

		NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            String subClipId = controller.subColumnBar.getSelectedTagId();
            // A missing sub-tag selection becomes an empty string before it reaches the publish
            // screen.
            if (null == subClipId)
                subClipId = "";

            // The draft is stamped with the current time and carries the same code 20001 used for
            // the call record below.
            TougaoDraft tougaodraft = new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null);
            tougaodraft.setTagInfoId(controller.pageParams.getTagInfoFilters());

            Logger.d("MainActivityController", "点击了发帖按钮");
            Map params = controller.clipMeta.getParams();
            // The anonymous param is parsed only for logging; the raw string is what gets passed
            // on.
            if (null != params && null != params.get("anonymous")) {
                int anonymous = Integer.parseInt((String) params.get("anonymous"));
                if (anonymous == 1) {
                    Logger.d("MainActivityController", "本栏目是可匿名的");
                }
                Logger.d("MainActivityController", "本栏目的anonymous=" + ((String) params.get("anonymous")));
            }
            // With no params map the flag is null.
            String anonymousFlag = null != params ? (String) params.get("anonymous") : null;
            PublishLauncher.startTougaoAutoSaveToClip2(controller.activity, tougaodraft, controller.pageParams.getClipId(), subClipId, anonymousFlag);

            // Removing first means only the newest PostEvent stays sticky for later subscribers.
            EventBus.getDefault().removeStickyEvent(PostEvent.class);
            EventBus.getDefault().postSticky(new PostEvent(1, 5, -1, controller.pageParams.getClipId(), ""));
        } catch (ApiException ignored) {
        }
        (new CallRecordApi(application)).record("20001", controller.pageParams.getClipId());
		// The call record above sits after the try block, so it is made even when publishing
		// throws an ApiException.
		NBSActionInstrumentation.onClickEventExit();
    }

    final MainActivityController controller;
    final ZhiyueApplication application;
}
