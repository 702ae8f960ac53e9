/*
 * Wires the album screen's cancel and OK buttons: cancel ends the screen as cancelled, and OK
 * hands off to the given ConfirmListener. The activity's layout must already be set, because the
 * buttons are found by id.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

class ButtonBar { 

    /**
     * ResultConfirmListener implements this; AlbumActivity also calls it directly when a child
     * screen returns code 100.
     */
    public interface ConfirmListener {
        /**
         * 点击确定
         */
        void onConfirm();
    }

    public ButtonBar(final Activity activity, List<ImageDraftImpl> selectedImages, ConfirmListener listener) {
        activity.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, activity));
        activity.findViewById(R.id.btn_ok).setOnClickListener(new OkClickListener(this, listener));
    }

}
