/*
 * Click listener for picked-image views in CommunityPostActivity. A view tagged with an
 * ImageDraftImpl gets a confirm dialog, and confirming removes that image by path from the
 * activity's image selector and removes the view from its parent.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * A tap on a picked image asks whether to remove it; confirm takes it out of the strip and the
 * draft.
 */
class DraftImageClickListener implements View.OnClickListener {
    final CommunityPostActivity activity;

    DraftImageClickListener(CommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Object tag = v.getTag();
        // Views tagged with anything else, or with nothing, get no dialog.
        if (!(tag instanceof ImageDraftImpl)) {
            return;
        }
        CuttDialog.showSimpleDialog(activity, activity.getLayoutInflater(), "提示", "删除这张图片吗?", "删除", "取消",
                true, new CuttDialog.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.imageSelector.removeImageByPath(((ImageDraftImpl) tag).getPath());
                        // The parent check skips the view removal when the view has no ViewGroup
                        // parent, which avoids a cast failure.
                        if (v.getParent() instanceof ViewGroup) {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                    }
                }, null);
    }
}
