/*
 * Binds one ReviewMeta to a row view whose tag holds a CallCustomerListener.ViewHolder, filling in
 * the author, text, avatar, up to five image thumbnails and the formatted date. The base binder
 * runs first, then the holder's views are filled. Image slots are hidden on each bind before the
 * needed ones are shown, so no slot keeps the state of an earlier bind of the same view. All shown
 * slots share one ReviewImageClickListener over one image list, so a tap on any slot opens the
 * whole set at that slot's index.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.feed.CallCustomerListener;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

class ReviewListItemBinder extends GenericItemBinder {
    final ServiceProviderEvaluateListActivity activity;

    ReviewListItemBinder(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, Object o) {
        // Casts the item to ReviewMeta, so other types throw ClassCastException.
        bindReview(view, (ReviewMeta) o);
    }

    public void bindReview(View view, ReviewMeta meta) {
        super.bindItem(view, meta);
        // The tag must already hold a CallCustomerListener.ViewHolder; this code reads it but
        // never creates it.
        CallCustomerListener.ViewHolder holder = (CallCustomerListener.ViewHolder) view.getTag();
        holder.tvName.setText(meta.getAuthor());
        holder.contentText.setText(meta.getText());
        // A null or blank avatar url falls back to a fixed drawable resource.
        if (StringUtils.isNotBlank(meta.getAvatar_image_url())) {
            ImageLoader.getInstance().displayImage(meta.getAvatar_image_url(), holder.avatarView, ImageLoader.getAvatarOptions());
        } else {
            ImageLoader.getInstance().displayDrawable("drawable://2131165826", holder.avatarView, ImageLoader.getAvatarOptions());
        }

        List<ImageReviews> images = meta.getImages();
        if(images != null && images.size() > 0) {
            holder.imagesContainer.setVisibility(View.VISIBLE);
            // All five slots are hidden first, so a slot shown for an earlier review with more
            // images does not stay visible.
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);
            holder.imageView3.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.GONE);
            holder.imageView5.setVisibility(View.GONE);
            // Collects the image urls in display order. The click listener holds this same list,
            // so entries added below are present when a slot is tapped.
            ArrayList imageList=new ArrayList();
            ReviewImageClickListener clickListener = new ReviewImageClickListener(this, imageList);
            int  imageCount = images.size();

            for (int i=0;i<imageCount;i++) {
                ImageReviews imageReviews = images.get(i);
                // Null or blank entries are skipped, and the slot follows the position in imageList.
                // With images [a, null, c], slots 1 and 2 are shown and imageList holds [a, c].
                // Images past the fifth get no slot but are still added to imageList.
                if (imageReviews != null && StringUtils.isNotBlank(imageReviews.getImage())) {
                    String image = imageReviews.getImage();
                    imageList.add(image);
                    // only the first five images have a slot in the layout
                    switch(imageList.size() - 1){
                        case 0:
                           holder.imageView1.setVisibility(View.VISIBLE);
                           holder.imageView1.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayThumbnail(image, holder.imageView1, ImageLoader.getImageOptions());
                            break;
                        case 1:
                            holder.imageView2.setVisibility(View.VISIBLE);
                            holder.imageView2.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayThumbnail(image, holder.imageView2, ImageLoader.getImageOptions());
                            break;
                        case 2:
                            holder.imageView3.setVisibility(View.VISIBLE);
                            holder.imageView3.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayThumbnail(image, holder.imageView3, ImageLoader.getImageOptions());
                            break;
                        case 3:
                            holder.imageView4.setVisibility(View.VISIBLE);
                            holder.imageView4.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayThumbnail(image, holder.imageView4, ImageLoader.getImageOptions());
                            break;
                        case 4:
                            holder.imageView5.setVisibility(View.VISIBLE);
                            holder.imageView5.setOnClickListener(clickListener);
                            ImageLoader.getInstance().displayThumbnail(image, holder.imageView5, ImageLoader.getImageOptions());
                            break;
                    }
                }
            }
        } else {
            // With no images the container is INVISIBLE rather than GONE, so it still takes its
            // space in the layout.
            holder.imagesContainer.setVisibility(View.INVISIBLE);
        }

        // If the date fails to parse, the exception is printed and dateText is cleared.
        try {
            // date_added is parsed and then reformatted by DateUtils; only a ParseException is
            // caught here.
            String date = DateUtils.formatDate(DateUtils.parseDate(meta.getDate_added()));
            holder.dateText.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateText.setText("");
        }

    }
}
