/*
 * Pager adapter over ImageItems. Each page is a new ImageView showing the whole picture through
 * the settings' preview loader, and it is removed when the pager drops it. getItemPosition is not
 * overridden, so pages already built are kept when the data changes.
 */
package com.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.imagepicker.manager.PickerSettings;
import com.imagepicker.model.ImageItem;

import java.util.List;

/**
 * One page per picture of the preview, the picture fitted into the screen.
 */
public class ImagePreViewAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<ImageItem> images;

    public ImagePreViewAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // FIT_CENTER matches loadPreImage's fitting, so the whole picture stays visible.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PickerSettings.getInstance().getImageLoader().loadPreImage(imageView, images.get(position).getPath());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
