package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The cancel button of the clear-form dialog: the text stays and editing goes on in it.
 */
class ArticleActionClickListener implements CuttDialog.ClickListener {
    final ClearFormClickListener listener;

    ArticleActionClickListener(ClearFormClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.editActivity.describeEdit.requestFocus();
    }
}
