/*
 * Receives the result of a like request for the user header. The like view is made unclickable
 * while the request runs and is clickable again when the result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class LikeResultCallback implements AsyncQueryTask.ActionCallback<ActionMessage> {
    final OtherUserInfoHeaderView parent;

    LikeResultCallback(OtherUserInfoHeaderView otherUserInfoHeaderView) {
        this.parent = otherUserInfoHeaderView;
    }

    @Override
    public void handle(Exception exc, ActionMessage actionMessage, int i) {
        handleLikeResult(exc, actionMessage, i);
    }

    @Override
    public void onBegin() {
        this.parent.agreeText.setClickable(false);
    }

    public void handleLikeResult(Exception exc, ActionMessage actionMessage, int i) {
        // Clickability is restored before any check, so the view is usable again after both
        // failure and success.
        this.parent.agreeText.setClickable(true);
        // An exception, a missing message or any nonzero code counts as failure.
        if (exc != null || actionMessage == null || actionMessage.getCode() != 0) {
            ToastUtils.showToast(this.parent.activity, "点赞失败");
            return;
        }
        this.parent.isAgreed = true;
        // The shown count is the header's stored agreeCount plus one. For example, a stored "41"
        // is displayed as formatCount(42).
        this.parent.agreeText.setText(StringUtils.formatCount(NumberUtils.parseInt(this.parent.agreeCount) + 1));
        this.parent.agreeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personlike_pressed, 0, 0, 0);
    }
}
