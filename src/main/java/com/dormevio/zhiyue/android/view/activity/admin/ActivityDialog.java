package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.io.IOException;

/**
 * Answer of the "may this user post in the clip" check of the post screen. Result 1 means no: a
 * jsapi link is followed, otherwise the message is shown and confirming it closes the screen.
 */
class ActivityDialog extends com.okhttplib.a.CallbackOk {
    final PostArticleActivity activity;

    ActivityDialog(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo result) throws IOException {
        super.onResponse(result);
        if (!result.isSuccessful() || activity.isFinishing()) {
            return;
        }
        ActionMessage actionMessage = (ActionMessage) result.getData();
        if (actionMessage == null || actionMessage.getResult() != 1) {
            return;
        }
        if (StringUtils.isNotEmpty(actionMessage.getJsapi())) {
            LinkJumper.jump(activity.getActivity(), new LinkBvo("url", actionMessage.getJsapi()));
        } else if (StringUtils.isNotEmpty(actionMessage.getMessage())) {
            CuttDialog.showTextOnlyDialog(activity.getActivity(), activity.getLayoutInflater(), "提示",
                    actionMessage.getMessage(), activity.getString(R.string.msg_ok), false, false,
                    new DialogFinishClickListener(this));
        }
    }
}
