/*
 * Handles the reply to a ding attempt from the preview's more-action menu by showing the result's
 * message in a confirm dialog. showMemberDialog picks the member dialog fragment or the score
 * dialog, and each gets a TryDingConfirmListener that reads holder and showMemberDialog back from
 * this callback to repeat the ding on confirm.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialog;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class TryDingCallback extends CallbackOk<VoDingActionResult> {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final boolean showMemberDialog;

    TryDingCallback(TougaoPreviewActivity.MoreActionDialog holder, boolean showMemberDialog) {
        this.holder = holder;
        this.showMemberDialog = showMemberDialog;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        // Tells CallbackOk which class to parse the body into; onResponse casts getData to it.
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        // A null response or body shows no dialog.
        if (response != null && response.getData() != null) {
            VoDingActionResult dingActionResult = (VoDingActionResult) response.getData();
            if (showMemberDialog) {
                MemberDingDialogFragment dialogFragment = MemberDingDialogFragment.newInstance(dingActionResult.getMessage(),
                        new TryDingConfirmListener(this));
                dialogFragment.show(holder.activity.getSupportFragmentManager(), "MemberDingDialogFragment");
            } else {
                // The url stays empty when the result has no data map; the score dialog gets it
                // either way.
                String url = "";
                if (null != dingActionResult.getData()) {
                    url = (String) dingActionResult.getData().get("url");
                }
                ScoreDingDialog dialog = ScoreDingDialog.create(holder.activity, dingActionResult.getMessage(), url,
                        new TryDingConfirmListener(this));
                dialog.show();
            }
        }
    }

}
