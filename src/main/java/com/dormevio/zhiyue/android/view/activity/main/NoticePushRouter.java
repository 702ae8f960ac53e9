/*
 * Specialises PushRouter for notice handling by keeping a reference to the NoticeTask that created
 * it; all routing behaviour is inherited unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.view.task.ShareCallback;

class NoticePushRouter extends PushRouter {

    NoticePushRouter(NoticeTask noticetask, DraftApi draftApi, Activity activity,
                     ZhiyueApplication zhiyueApplication, ShareCallback.ActionCallback onClickInterceptor) {
        super(draftApi, activity, zhiyueApplication, onClickInterceptor);
        task = noticetask;
    }

    final NoticeTask task;
}
