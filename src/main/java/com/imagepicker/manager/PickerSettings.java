package com.imagepicker.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * How the picker behaves: whether pictures and videos may be mixed, whether videos are offered, and
 * the loader that shows a file in an ImageView (Glide by default).
 */
public class PickerSettings {
    private static final PickerSettings INSTANCE = new PickerSettings();
    private boolean singleType = true;
    private boolean showVideo;
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(ImageView imageView, String path) {
            Glide.with(imageView.getContext()).load(new File(path)).centerCrop().into(imageView);
        }

        @Override
        public void loadPreImage(ImageView imageView, String path) {
            Glide.with(imageView.getContext()).load(new File(path)).fitCenter().into(imageView);
        }
    };

    public interface ImageLoader {
        /** A thumbnail, cropped to the view. */
        void loadImage(ImageView imageView, String path);

        /** The whole picture, fitted into the view. */
        void loadPreImage(ImageView imageView, String path);
    }

    public static PickerSettings getInstance() {
        return INSTANCE;
    }

    /** Whether a selection must be all pictures or all videos. */
    public boolean isSingleType() {
        return singleType;
    }

    public void setSingleType(boolean singleType) {
        this.singleType = singleType;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
