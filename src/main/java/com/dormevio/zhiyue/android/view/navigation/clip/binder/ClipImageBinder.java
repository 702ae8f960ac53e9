package com.dormevio.zhiyue.android.view.navigation.clip.binder;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;

/**
 * Loads a clip's icon into its cell with the icon's options; the icon hides when the cells show no
 * image (ClipSpinnerAdapter.DISPLAY_IMAGE) or the clip has none.
 */
public final class ClipImageBinder {

    private ClipImageBinder() {
    }

    public static void bind(ClipViewHolder holder, ClipMeta clip, ImageLoader.ImageOptions imageOptions,
                            int displayOptions) {
        if (holder.img == null) {
            return;
        }
        if ((displayOptions & ClipSpinnerAdapter.DISPLAY_IMAGE) == 0 || StringUtils.isBlank(clip.getImage())) {
            holder.img.setVisibility(View.GONE);
            return;
        }
        holder.img.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(clip.getImage(), holder.img, imageOptions);
    }
}
