/*
 * Mirror of SpLikeCallback for the unlike request started by UnlikeClickListener. onBegin disables
 * the unlike button and shows the header progress bar and a progress message. handle hides the
 * progress bar and, on success, clears activity.liked and swaps the unlike button for the like
 * button. On failure it re-enables the unlike button and shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class SpUnlikeCallback implements ActionCallbacks.ActionCallback {
    final UnlikeClickListener owner;

    SpUnlikeCallback(UnlikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        ((Button) owner.activity.findViewById(R.id.btn_unlike)).setClickable(false);
        ((ProgressBar) owner.activity.findViewById(R.id.header_progress)).setVisibility(View.VISIBLE);
        owner.activity.showMessage(R.string.shop_unlike_doing);
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        ((ProgressBar) owner.activity.findViewById(R.id.header_progress)).setVisibility(View.INVISIBLE);
        if (e == null && result != null) {
            // The liked flag is read again by AddressClickListener when it opens the map screen.
            owner.activity.liked = false;
            ((Button) owner.activity.findViewById(R.id.btn_unlike)).setVisibility(View.GONE);
            ((Button) owner.activity.findViewById(R.id.btn_unlike)).setClickable(true);
            ((Button) owner.activity.findViewById(R.id.btn_like)).setVisibility(View.VISIBLE);
            ((Button) owner.activity.findViewById(R.id.btn_like)).setClickable(true);
        } else {
            ((Button) owner.activity.findViewById(R.id.btn_unlike)).setClickable(true);
            // Unlike SpLikeCallback, which hands the exception to ToastUtils, this joins the
            // failure string, a colon and e.getMessage(). A null message shows up as the text
            // null.
            if (e != null) {
                owner.activity.showMessageText(owner.activity.getString(R.string.shop_undo_like_failed) + ":" + e.getMessage());
            } else {
                owner.activity.showMessage(R.string.shop_undo_like_failed);
            }
        }
    }
}
