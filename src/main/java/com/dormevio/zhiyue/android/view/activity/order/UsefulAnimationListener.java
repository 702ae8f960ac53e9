/*
 * Finishes a useful vote once its animation ends: it clears the holder's submitting flag, hides
 * the loading view, shows the useful icon and raises the count by one in both the label and the
 * holder's like info.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;

class UsefulAnimationListener implements Animation.AnimationListener {
    final CommentViewHolder.CommentUsefulCallback callback;

    UsefulAnimationListener(CommentViewHolder.CommentUsefulCallback usefulCallback) {
        callback = usefulCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.holder.isSubmitting = false;
        callback.holder.loadingView.setVisibility(View.GONE);
        callback.holder.usefulCount
                .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.product_message_useful, 0, 0, 0);
        // The count is parsed from the label text, so "4" becomes "5"; text that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        callback.holder.usefulCount.setText(String
                .valueOf((Integer.valueOf(callback.holder.usefulCount.getText()
                        .toString()) + 1)));
        callback.holder.likeInfo.setLiked(1);
        callback.holder.likeInfo.setLikes(Integer
                .valueOf(callback.holder.usefulCount.getText().toString()));
    }
}
