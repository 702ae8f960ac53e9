/*
 * Runnable posted by NoticeJumper. It builds a NoticePushRouter from the jumper's state, routes
 * the filter's push info, and then writes the filter back into the intent.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class NoticeTask implements Runnable {

    NoticeTask(NoticeJumper noticejumper,
               ZhiyueApplication zhiyueApplication) {
        jumper = noticejumper;
        application = zhiyueApplication;
    }

    @Override
    public void run() {
        NoticePushRouter router = new NoticePushRouter(this, jumper.apiModel, jumper.activity, application,
                jumper.callback);
        router.jumpToPush(jumper.meta.getPushInfo());
        jumper.saveMeta();
    }

    final NoticeJumper jumper;
    final ZhiyueApplication application;
}
