/*
 * Serves as the Glide target for thumbnails in the horizontal grid. A decoded bitmap goes straight
 * into the cell's image view, while a failed load drops the draft from the selection and shows a
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class ImageBitmapTarget extends SimpleTarget<Bitmap> {

    final HorizontalImageUploadController controller;
    final RoundImageView imageView;
    final ImageDraftImpl imageDraft;

    ImageBitmapTarget(HorizontalImageUploadController imageUploadController, RoundImageView imageView, ImageDraftImpl imageDraft) {
        this.controller = imageUploadController;
        this.imageView = imageView;
        this.imageDraft = imageDraft;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // 加载失败时移除已选中的该图片并提示
        int index = controller.indexOf(imageDraft);
        // indexOf looks up the draft captured when the request was made. A result of -1 means it
        // is no longer selected, so only the toast follows. Only selectedImageInfos and the count
        // listener are updated here.
        if (index != -1) {
            controller.selectedImageInfos.remove(index);
            if (controller.changeListener != null) {
                controller.changeListener.onCountChanged(controller.changeKey, controller.selectedImageInfos.size());
            }
        }
        ToastUtils.show(controller.activity, "图片原始数据失效");
    }
}
