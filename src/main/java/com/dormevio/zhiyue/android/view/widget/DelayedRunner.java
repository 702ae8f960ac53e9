/*
 * Runs a Runnable about one frame later on a single static Handler. Each message is tagged with
 * what 1000 and carries the task in obj.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.os.Message;

// 约一帧（16ms）后执行任务的工具类
    public class DelayedRunner {

        /**
         * Built once when the class loads, so the no-argument Handler binds to the looper of the
         * thread that first uses DelayedRunner.
         */
        private static final Handler mHandler = new MessageDispatchHandler();

        public static void postNextFrame(Runnable r) {
            Message m = new Message();
            m.what = 1000;
            m.obj = r;
            // 1000 / 60 is integer division, giving 16 ms rather than 16.67.
            mHandler.sendMessageDelayed(m, 1000 / 60);
        }

        private static class MessageDispatchHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000 && msg.obj != null) {
                    ((Runnable) msg.obj).run();
                }
            }
        }
    }
