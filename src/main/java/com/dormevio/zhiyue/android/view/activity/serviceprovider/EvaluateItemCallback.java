package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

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

/**
 * Binds one evaluation row of a product, as ReviewListItemBinder does for a provider. The view's tag must already hold a CallCustomerListener.ViewHolder, since
 * bindReview reads it without a check.
 */
class EvaluateItemCallback extends GenericItemBinder {
    final ServiceEvaluateListActivity activity;

    EvaluateItemCallback(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, Object o) {
        // Each item passed in must be a ReviewMeta, or the cast throws ClassCastException.
        bindReview(view, (ReviewMeta) o);
    }

    public void bindReview(View view, ReviewMeta meta) {
        // The base binding runs before any field of the holder is set.
        super.bindItem(view, meta);
        CallCustomerListener.ViewHolder holder = (CallCustomerListener.ViewHolder) view.getTag();
        holder.tvName.setText(meta.getAuthor());
        holder.contentText.setText(meta.getText());
        // A blank avatar URL falls back to a fixed drawable URI, so the avatar view is always
        // given an image.
        if (StringUtils.isNotBlank(meta.getAvatar_image_url())) {
            ImageLoader.getInstance().displayImage(meta.getAvatar_image_url(), holder.avatarView, ImageLoader.getAvatarOptions());
        } else {
            ImageLoader.getInstance().displayDrawable("drawable://2131165826", holder.avatarView, ImageLoader.getAvatarOptions());
        }

        List<ImageReviews> images = meta.getImages();
        if(images != null && images.size() > 0) {
            // All five slots are hidden first, so a slot shown for an earlier item bound to this
            // view does not stay visible.
            holder.imagesContainer.setVisibility(View.VISIBLE);
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);
            holder.imageView3.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.GONE);
            holder.imageView5.setVisibility(View.GONE);
            // One list and one click listener are shared by every slot in the row. The listener
            // keeps a reference to the list, so it sees the images added by the loop below.
            ArrayList imageList=new ArrayList();
            ImageClick clickListener = new ImageClick(this, imageList);
            int  imageCount = images.size();

            for (int i=0;i<imageCount;i++) {
                ImageReviews imageReviews = images.get(i);
                // Null or blank entries are skipped, but the index i still counts them. With
                // images [a, null, c], slots 1 and 3 are shown and imageList holds [a, c]. Images
                // past the fifth get no slot but are still added to imageList.
                if (imageReviews != null && StringUtils.isNotBlank(imageReviews.getImage())) {
                    String image = imageReviews.getImage();
                    imageList.add(image);
                    // only the first five images have a slot in the layout
                    switch(i){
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
            // With no images, the container is INVISIBLE rather than GONE, so it still takes up
            // its space.
            holder.imagesContainer.setVisibility(View.INVISIBLE);
        }

        // If the date fails to parse, the exception is only printed and dateText keeps whatever
        // text it had before.
        try {
            String date = DateUtils.formatDate(DateUtils.parseDate(meta.getDate_added()));
            holder.dateText.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    static class ImageClick implements View.OnClickListener {
        final EvaluateItemCallback parent;
        final ArrayList images;

        ImageClick(EvaluateItemCallback reviewListItemBinder, ArrayList list) {
            this.parent = reviewListItemBinder;
            images = list;
        }

        @Override
        public void onClick(View view) {
            // Every path reaches onClickEventExit, so each enter call is paired with an exit.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            int position = 0;
            // The second to fifth slot ids map to indexes 1 to 4. Any other id, including the first
            // slot, falls through to 0.
            switch (view.getId()) {
                case R.id.riv_ise_2:
                    position = 1;
                    break;
                case R.id.riv_ise_3:
                    position = 2;
                    break;
                case R.id.riv_ise_4:
                    position = 3;
                    break;
                case R.id.riv_ise_5:
                    position = 4;
                    break;
            }

            parent.activity.showImages(images, position);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
