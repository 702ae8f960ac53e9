/*
 * Fills a grid inside a list row with square thumbnails loaded by URL. The constructor finds the
 * grid and sizes each cell from screen density. setImages then shows the grid with a fresh
 * adapter, or hides it when there are no images.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageManager;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

public class ImageGridBinder {
    ImageGridHolder gridHolder = new ImageGridHolder();
    int imageSize;
    Context context;
    ZhiyueApplication app;
    ImageLoader imageLoader;
    DisplayMetrics displayMetrics;


    public class ImageGridHolder {
        GridViewForEmbed gridView;
    }

    public ImageGridBinder(View convertView, Context context, ImageLoader imageLoader, ZhiyueApplication app) {
        gridHolder.gridView = (GridViewForEmbed) convertView.findViewById(R.id.lay_images);
        // Cells are 94 density-independent pixels: 188 px at density 2.0 and 141 px at 1.5, with
        // the cast truncating any fraction. The context must be an Activity whose application is a
        // ZhiyueApplication, or the casts throw.
        imageSize = (int) (94 * ((ZhiyueApplication) ((Activity) context).getApplication()).getDisplayMetrics().density);
        this.context = context;
        this.imageLoader = imageLoader;
        this.app = app;
        this.displayMetrics = app.getDownloadManager().getDisplayMetrics();
    }

    public void setImages(String[] images) {
        if (images != null && images.length > 0) {
            gridHolder.gridView.setVisibility(View.VISIBLE);
            // A new adapter on every call drops any earlier image list.
            gridHolder.gridView.setAdapter(new ImageGridAdapter(images));
        } else {
            gridHolder.gridView.setVisibility(View.GONE);
        }
    }

    class ImageGridAdapter extends BaseAdapter {
        String[] images;

        public ImageGridAdapter(String[] images) {
            this.images = images;
        }


        @Override
        public Object getItem(int i) {
            return images[i];
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }


        @Override
        public int getCount() {
            return images.length;
        }


        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ImageView imageView = null;
            if (convertView == null) {
                imageView = createImageView();
            } else {
                // A recycled convertView is taken to be an ImageView made by createImageView, so
                // it keeps the square size.
                imageView = (ImageView) convertView;
            }
            ImageManager.getInstance().displayImage(images[i], imageView);

            return imageView;
        }

        public ImageView createImageView() {
            // AbsListView.LayoutParams are used because the grid is the parent; center crop fills
            // the square without distortion.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(imageSize, imageSize);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Not focusable, so the images do not take focus from the row they sit in.
            imageView.setFocusable(false);
            return imageView;
        }
    }


}
