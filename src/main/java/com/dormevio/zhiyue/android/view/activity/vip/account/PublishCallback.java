/*
 * Handles the server's reply to creating a red packet. On a usable reply, it records the order id,
 * amount and message on the form activity, then opens the payment screen under request code 1.
 * Otherwise it shows the server's message, or a generic failure text when there is none.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;

import java.io.IOException;

/**
 * The red packet was created as an unpaid order: it is paid on the red packet pay screen, whose
 * success (request 1) reloads the packet's state.
 */
class PublishCallback extends com.okhttplib.a.CallbackOk<VoRedPackageAddResult> {

    final RedPacketCreateActivity activity;
    final String message;
    /**
     * The amount as sent, held as an int. It is stored on the form as a string, so 50 becomes
     * "50".
     */
    final int amount;

    PublishCallback(RedPacketCreateActivity activity, String message, int amount) {
        this.activity = activity;
        this.message = message;
        this.amount = amount;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // The progress bar is hidden before either branch runs, so it goes away on both success
        // and failure.
        activity.progressBar.setVisibility(View.GONE);
        VoRedPackageAddResult result = response.isSuccessful() ? (VoRedPackageAddResult) response.getData() : null;
        // A usable reply needs all three: a parsed result, code 0 and a non-blank order id. A
        // failed HTTP response yields a null result and falls through to the error branch.
        if (result != null && result.getCode() == 0 && StringUtils.isNotBlank(result.getOrderId())) {
            // These fields are set before the pay screen starts, so they are already in place when
            // its result comes back.
            activity.redPacketId = result.getOrderId();
            activity.amount = String.valueOf(amount);
            activity.message = message;
            RedPackagePayActivity.start(activity, result.getOrderId(), "3", "红包", 1);
        } else {
            ToastUtils.show(activity, result != null && StringUtils.isNotBlank(result.getMessage())
                    ? result.getMessage() : activity.getString(R.string.action_fail));
        }
    }

    @Override
    public Class<VoRedPackageAddResult> parserResultBean() {
        return VoRedPackageAddResult.class;
    }
}
