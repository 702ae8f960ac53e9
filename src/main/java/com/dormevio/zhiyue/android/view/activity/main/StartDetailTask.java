/*
 * Runnable posted by NoticeJumper that opens the draft screen for its activity and then writes the
 * filter back into the intent.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;

class StartDetailTask implements Runnable {

    StartDetailTask(NoticeJumper noticejumper) {
        jumper = noticejumper;
    }

    @Override
    public void run() {
        DraftIntentFactory.start(jumper.activity);
        jumper.saveMeta();
    }

    final NoticeJumper jumper;
}
