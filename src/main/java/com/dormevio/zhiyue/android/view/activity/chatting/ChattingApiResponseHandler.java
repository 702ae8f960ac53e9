/*
 * Handles the server reply to a chat menu API call, parsed as ZhipinResult. A non-blank jsapi link
 * is opened through LinkJumper. Otherwise, a failed result that carries a message is shown as a
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ZhipinResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class ChattingApiResponseHandler extends CallbackOk<ZhipinResult> {
    final ChattingRongCloundActivity activity;

    ChattingApiResponseHandler(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpInfo cktResponse) throws IOException {
        super.onResponse(cktResponse);
        try {
            ZhipinResult zhipinResult = (ZhipinResult) cktResponse.getData();
            // The jsapi check comes first, so a reply that carries both a link and an error
            // message only navigates.
            if (StringUtils.isNotBlank(zhipinResult.getJsapi())) {
                LinkJumper.jump(activity.getActivity(), new LinkBvo("url", zhipinResult.getJsapi()));
            } else {
                // Result 0 counts as success and shows nothing; a nonzero result with a blank
                // message is also silent.
                if (zhipinResult.getResult() != 0 && StringUtils.isNotBlank(zhipinResult.getMessage())) {
                    ToastUtils.showText(activity.getActivity(), zhipinResult.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.e("ChattingRongCloundActivity", "doPostApi  error  ", e);
        }
    }

    @Override
    public Class parserResultBean() {
        return ZhipinResult.class;
    }
}
