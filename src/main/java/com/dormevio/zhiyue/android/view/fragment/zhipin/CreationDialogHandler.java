package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The recruitment home's delayed jobs on the main thread. Message 1 (sent 5 s after a job seeker
 * without a resume opens the page) invites to fill in a resume, if the page is still shown then;
 * the other jobs are plain posted runnables.
 */
class CreationDialogHandler extends Handler {
    static final int MSG_CREATE_RESUME = 1;

    final ZhipinJobResumeFragment fragment;

    CreationDialogHandler(ZhipinJobResumeFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_CREATE_RESUME) {
            super.handleMessage(msg);
            return;
        }
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.isResumed()) {
            return;
        }
        CuttDialog.showResumeDialog(fragment.getActivity(), "zhipinHome", 0);
    }
}
