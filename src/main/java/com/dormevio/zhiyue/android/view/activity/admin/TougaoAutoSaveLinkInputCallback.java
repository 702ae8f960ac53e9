/*
 * Handles the text confirmed in the link input dialog. Text accepted by StringUtils.isUrl goes to
 * resolveLink. Anything else shows a message asking for a new entry, and the draft is left
 * unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class TougaoAutoSaveLinkInputCallback implements CuttDialog.InputListener {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveLinkInputCallback(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onInputConfirm(View view, String str) {
        if (StringUtils.isUrl(str)) {
            this.activity.resolveLink(str);
        } else {
            this.activity.showMessage("链接不符合规则，请重新输入");
        }
    }
}
