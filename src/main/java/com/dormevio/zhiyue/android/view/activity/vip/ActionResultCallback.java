/*
 * Handles the reply to a registration result check started by CheckResultRunnable. An exception or
 * a null message shows an error toast. A reply with code 0 stores its message on the fragment and
 * moves it to SUCCESS. Any other code changes nothing before onCheckDone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class ActionResultCallback implements ActionCallbacks.ActionCallback {
    final CheckResultRunnable owner;

    ActionResultCallback(CheckResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage msg) {
        if (e != null || msg == null) {
            ToastUtils
                    .showToast(owner.fragment.getActivity(),
                            R.string.upload_message_check_exception);
        } else if (msg.getCode() == 0) {
            owner.fragment.resultMessage = msg.getMessage();
            owner.fragment
                    .setState(UserRegisterFragment.State.SUCCESS);
        }

        // This runs on every path, including a non-zero code, so the fragment always learns that
        // the check finished.
        owner.fragment.onCheckDone();
    }
}
