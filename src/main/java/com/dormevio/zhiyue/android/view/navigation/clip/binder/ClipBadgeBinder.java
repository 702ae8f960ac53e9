package com.dormevio.zhiyue.android.view.navigation.clip.binder;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.badge.BadgeTask;
import com.dormevio.zhiyue.android.view.badge.ImageViewWrapper;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;

/**
 * The cue (R.id.cue) of a clip's cell, a quarter of the icon's width: registered under the given
 * badge type for the clip, so it shows while that badge counts; hidden for good when the cells show
 * no badge (ClipSpinnerAdapter.DISPLAY_BADGE).
 */
public final class ClipBadgeBinder {

    private ClipBadgeBinder() {
    }

    public static void bind(ClipViewHolder holder, ClipMeta clip, int badgeType, ItemSize imageSize,
                            int displayOptions) {
        View cue = holder.itemView == null ? null : holder.itemView.findViewById(R.id.cue);
        if (!(cue instanceof ImageView)) {
            return;
        }
        if ((displayOptions & ClipSpinnerAdapter.DISPLAY_BADGE) == 0) {
            cue.setVisibility(View.GONE);
            return;
        }
        if (imageSize != null && cue.getLayoutParams() != null && imageSize.getWidth() > 0) {
            cue.getLayoutParams().width = imageSize.getWidth() / 4;
            cue.getLayoutParams().height = imageSize.getWidth() / 4;
        }
        ((ZhiyueApplication) cue.getContext().getApplicationContext()).getHomeController()
                .dispatch(new BadgeTask(new ImageViewWrapper((ImageView) cue), badgeType, clip.getId()));
    }
}
