/*
 * Acts as a Glide bitmap transformation that draws the video play icon over a thumbnail at 200 by
 * 200, passing the controller's cornerRadius twice.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class VideoOverlayTransformation extends BitmapTransformation {

    final HorizontalImageUploadController controller;

    VideoOverlayTransformation(HorizontalImageUploadController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // 加载视频播放提示图标
        return BitmapUtils.addOverlay(
                controller.activity, toTransform, R.drawable.iv_video_open,
                200,
                200,
                controller.cornerRadius, controller.cornerRadius
        );
    }

    /**
     * Every instance returns the same id, the picker class name, so Glide treats all overlay
     * transforms as one when keying its cache.
     */
    @Override
    public String getId() {
        return ImagePicker.class.getName();
    }
}
