package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The confirm button of the clear-form dialog: empties the job description.
 */
class ArticleHolder implements CuttDialog.ClickListener {
    final ClearFormClickListener listener;

    ArticleHolder(ClearFormClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.editActivity.clearForm();
    }
}
