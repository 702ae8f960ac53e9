/*
 * Pager adapter over a list of paths. Each page is a new ImageView, fitted to the screen and
 * loaded through the settings' preview loader; it is added to the container and removed again when
 * the pager destroys it.
 */
package com.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.imagepicker.manager.PickerSettings;

import java.util.List;

/**
 * One page per selected picture on the screen that reviews the selection.
 */
public class ImagePreEditViewAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<String> paths;

    public ImagePreEditViewAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a crash.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged. When the path
        // list shrinks or reorders, no page keeps showing a picture that has moved.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's ImageView is itself the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PickerSettings.getInstance().getImageLoader().loadPreImage(imageView, paths.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
