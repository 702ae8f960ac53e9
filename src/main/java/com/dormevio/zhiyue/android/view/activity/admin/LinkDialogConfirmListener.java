/*
 * Checks the text entered in the link dialog. Blank input is ignored, text that passes the link
 * check goes to the activity to resolve, and anything else shows a message asking for a new entry.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class LinkDialogConfirmListener implements CuttDialog.InputListener {

    final LinkInputListener parent;

    LinkDialogConfirmListener(LinkInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInputConfirm(View view, String inputText) {
        if(StringUtils.isNotBlank(inputText)){
            if(StringUtils.isLink(inputText)){
                // The activity is reached through the parent listener that opened the dialog.
                parent.activity.resolveLink(inputText);
            }else{
                parent.activity.showMessage("链接不符合规则，请重新输入");
            }
        }
    }
}
