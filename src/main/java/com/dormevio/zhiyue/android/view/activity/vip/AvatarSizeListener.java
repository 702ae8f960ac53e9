/*
 * Glide load listener that resizes the owning VipCenterController's level icon: its width becomes
 * the dp2px value for 14 times the loaded bitmap's width-to-height ratio. Both callbacks return
 * false, so Glide still hands the bitmap or the failure to its target.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class AvatarSizeListener implements RequestListener<String, Bitmap> {

    @Override
    public boolean onResourceReady(Bitmap resource, String model,
                                                   Target<Bitmap> target, boolean fromCache,
                                                   boolean isFirstResource) {
        // Null or zero-sized bitmaps are skipped, so the division below never has a zero height.
        if (resource != null && resource.getWidth() > 0 && resource.getHeight() > 0) {
            // Multiplying by 1.0f forces float division; a 30x20 bitmap gives 1.5 rather than 1.
            float ratio = resource.getWidth() * 1.0f / resource.getHeight();
            int width = (int) (ratio * DisplayUtils.dp2px(
                    owner.levelIcon.getContext(), 14.0f));
            owner.levelIcon.getLayoutParams().width = width;
        }
        return false;
    }

    @Override
    public boolean onException(Exception e, String model,
                                                  Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
    
    final VipCenterController owner;
    
    AvatarSizeListener(VipCenterController owner) {
        this.owner = owner;
    }
}
