/*
 * Handles the server's answer to a ding or unding of the previewed article. Code "0" shows a
 * success dialog and, when updateClip is set, updates the article's dingClip; any other code shows
 * the server's message, and a missing response or data is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class DingCallback extends CallbackOk<VoDingActionResult> {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final boolean isUnding;
    final boolean updateClip;

    DingCallback(TougaoPreviewActivity.MoreActionDialog holder, boolean isUnding, boolean updateClip) {
        this.holder = holder;
        this.isUnding = isUnding;
        this.updateClip = updateClip;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            VoDingActionResult dingActionResult = (VoDingActionResult) response.getData();
            if (StringUtils.equals(dingActionResult.getCode(), "0")) {
                // The ternary binds before the concatenation, so the "!" is added only to the ding
                // text: an unding shows unding_success alone.
                DingSuccessDialogFragment dialogFragment = DingSuccessDialogFragment.newInstance(
                        isUnding ? holder.activity.getString(R.string.unding_success) : holder.activity.getString(R.string.ding_success) + "!");
                dialogFragment.show(holder.activity.getSupportFragmentManager(), "dingSuccessDialogFragment");
                // With updateClip set, holder.activity.article must be non-null here.
                if (updateClip) {
                    if (isUnding) {
                        // An unding clears dingClip to an empty string; a ding sets it to the
                        // article's own clip id.
                        holder.activity.article.setDingClip("");
                    } else {
                        holder.activity.article.setDingClip(holder.activity.article.getClipId());
                    }
                }
            } else {
                holder.activity.showMessage(dingActionResult.getMessage());
            }
        }
    }

}
