package com.dormevio.zhiyue.android.view.navigation.clip.binder;

import android.content.res.Resources;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;

/**
 * Shows a clip's name and description in its cell; the description hides when blank, and a name in a
 * cell narrower than NARROW_DP keeps to one line.
 */
public final class ClipTitleBinder {
    static final int NARROW_DP = 64;

    private ClipTitleBinder() {
    }

    public static void bind(ClipViewHolder holder, ClipMeta clip, ItemSize itemSize, Resources resources) {
        if (holder.clipName != null) {
            holder.clipName.setText(clip.getName());
            holder.clipName.setSingleLine(itemSize != null
                    && itemSize.getWidth() < NARROW_DP * resources.getDisplayMetrics().density);
        }
        if (holder.clipDesc != null) {
            String desc = clip.getDesc();
            holder.clipDesc.setText(StringUtils.isNotBlank(desc) ? desc : "");
            holder.clipDesc.setVisibility(StringUtils.isNotBlank(desc) ? View.VISIBLE : View.GONE);
        }
    }
}
