/*
 * Glide transformation that combines a video cover with the iv_video_open drawable for
 * FeedCardHolder.loadImage.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.BasePostsViewHolder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class VideoPlayIconTransform extends BitmapTransformation {

    final FeedCardHolder host;

    VideoPlayIconTransform(FeedCardHolder host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores Glide's outWidth and outHeight, passing a fixed 85 x 85 dp size and a 30 x 30 dp
        // icon size.
        return BitmapUtils.overlayIcon(host.context, toTransform, R.drawable.iv_video_open, DisplayUtils.dp2px(host.context, 85), DisplayUtils.dp2px(host.context, 85), DisplayUtils.dp2px(host.context, 30), DisplayUtils.dp2px(host.context, 30));
    }

    @Override
    public String getId() {
        // Glide 3 keys cached transformed results by this id, so any transformation returning this
        // class name shares its cache entries.
        return BasePostsViewHolder.class.getName();
    }
}
