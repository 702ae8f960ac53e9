/*
 * Callback that acts on a parsed ZhipinResult. A non-blank jsapi is opened through LinkJumper as a
 * "url" link. Otherwise, a non-zero result with a non-blank message is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ZhipinResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import java.io.IOException;

final class ZhipinResultCallback extends com.okhttplib.a.CallbackOk<ZhipinResult> {
    final Activity val$activity;

    ZhipinResultCallback(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        try {
            // The cast sits inside the try, so a wrong data type is logged and swallowed like any
            // other exception.
            ZhipinResult result = (ZhipinResult) response.getData();
            // A null result ends the callback with no message.
            if (result == null) {
                return;
            }
            // jsapi takes priority: when it is set, the message is not shown even for a non-zero
            // result.
            if (StringUtils.isNotBlank(result.getJsapi())) {
                LinkJumper.jump(this.val$activity, new LinkBvo("url", result.getJsapi()));
            } else if (result.getResult() != 0 && StringUtils.isNotBlank(result.getMessage())) {
                ToastUtils.show(this.val$activity, result.getMessage());
            }
        } catch (Exception e) {
            Logger.e("CuttDialog", "apiConfirmDialogBtnAction doPostApi  error  ", e);
        }
    }

    @Override
    public Class parserResultBean() {
        return ZhipinResult.class;
    }
}
