/*
 * Updates the detail screen around an asynchronous like request started by LikeClickListener.
 * onBegin disables the like button and shows the header progress bar and a progress message.
 * handle hides the progress bar and, on success, sets activity.liked and swaps the like button for
 * the unlike button. On failure it re-enables the like button and shows either the exception or a
 * generic failure message.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class SpLikeCallback implements ActionCallbacks.ActionCallback {
    final LikeClickListener owner;

    SpLikeCallback(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        ((Button) owner.activity.findViewById(R.id.btn_like)).setClickable(false);
        ((ProgressBar) owner.activity.findViewById(R.id.header_progress)).setVisibility(View.VISIBLE);
        owner.activity.showMessage(R.string.shop_like_doing);
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        ((ProgressBar) owner.activity.findViewById(R.id.header_progress)).setVisibility(View.INVISIBLE);
        // Success needs both no exception and a non-null result. A null result without an
        // exception counts as a failure and takes the generic-message branch.
        if (e == null && result != null) {
            // Hiding the like button but making it clickable again lets it work once
            // SpUnlikeCallback shows it.
            owner.activity.liked = true;
            ((Button) owner.activity.findViewById(R.id.btn_like)).setVisibility(View.GONE);
            ((Button) owner.activity.findViewById(R.id.btn_like)).setClickable(true);
            ((Button) owner.activity.findViewById(R.id.btn_unlike)).setVisibility(View.VISIBLE);
            ((Button) owner.activity.findViewById(R.id.btn_unlike)).setClickable(true);
        } else {
            ((Button) owner.activity.findViewById(R.id.btn_like)).setClickable(true);
            if (e != null) {
                ToastUtils.showError(owner.activity.getActivity(), e);
            } else {
                owner.activity.showMessage(R.string.shop_like_failed);
            }
        }

    }
}
