/*
 * Glide request listener used when the crop result arrives as a URI, and it uploads the bitmap
 * once it is ready. Both callbacks return false, so Glide still hands the resource or the failure
 * to the target as usual. A load error gets no toast here.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PortraitLoadListener implements RequestListener<String, Bitmap> {
    final FragmentGuidePortrait portraitFragment;

    PortraitLoadListener(FragmentGuidePortrait portraitFragment) {
        this.portraitFragment = portraitFragment;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        portraitFragment.uploadPortrait(bitmap);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
