/*
 * Checks a link typed into the input dialog: empty input is dropped without a message, a link
 * failing StringUtils.isValidLink gets an error message, and a valid one is handed on for
 * resolving.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class LinkInputCallback implements CuttDialog.InputListener {
    final PostArticleActivity activity;

    LinkInputCallback(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputConfirm(View view, String input) {
        if (StringUtils.isNotEmpty(input)) {
            if (StringUtils.isValidLink(input)) {
                // 链接合法，继续
                activity.setLinkMode();
                activity.resolveLink(input);
            } else {
                // 链接不合法，提示重新输入
                activity.showMessage("链接不符合规则，请重新输入");
            }
        }
    }
}
