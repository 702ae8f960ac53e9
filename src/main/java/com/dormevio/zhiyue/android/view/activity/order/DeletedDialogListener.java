package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The previewed item was deleted: confirming the notice closes the preview.
 */
class DeletedDialogListener implements CuttDialog.ClickListener {
    final OrderPlacePreviewActivity activity;

    DeletedDialogListener(OrderPlacePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
