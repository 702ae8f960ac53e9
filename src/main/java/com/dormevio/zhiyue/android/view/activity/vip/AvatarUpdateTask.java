/*
 * Updates the user's avatar as an AsyncQueryTask: when query runs it reads the avator, avatarWidth
 * and avatarHeight fields of the given GuideDialog, then stores the model call's result in
 * result.result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AvatarUpdateTask extends AsyncQueryTask<Integer> {

    final GuideDialog dialog;

    AvatarUpdateTask(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void query(AsyncQueryTask<Integer>.Result result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getModel().updateUserAvatar(dialog.avator, dialog.avatarWidth, dialog.avatarHeight).getResult();
    }
}
