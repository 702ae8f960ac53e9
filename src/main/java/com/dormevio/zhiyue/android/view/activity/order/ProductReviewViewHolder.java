/*
 * Holds the views of one product review row and fills them from a review: the creator's name and
 * avatar, the rating, the formatted time, the text, and up to eight thumbnails. bindReview sets
 * each view and attaches an AvatarClickListener. For a review with images, loadImages hides all
 * eight slots, then shows and loads one slot per image through loadImage. loadImage adds a
 * ReviewImageClickListener for preview and a ReviewImageLoadCallback that hides the slot's
 * progress bar once the bitmap arrives. View references are looked up once in the constructor and
 * reused on every bind.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewViewHolder {

    Activity activity;

    final ImageView avatarView;
    final TextView nameView;
    final RatingBar ratingBar;
    final TextView timeView;
    final TextView reviewText;
    final View picView;

    /**
     * Each id must exist in the row layout; a missing id leaves its field null and fails later
     * during binding.
     */
    public ProductReviewViewHolder(View itemView, Activity activity) {
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_user);
        nameView = (TextView) itemView.findViewById(R.id.ueser_name);
        ratingBar = (RatingBar) itemView.findViewById(R.id.product_comment_score);
        timeView = (TextView) itemView.findViewById(R.id.comment_time);
        reviewText = (TextView) itemView.findViewById(R.id.product_comment_text);
        picView = itemView.findViewById(R.id.comment_pic);

        this.activity = activity;
    }

    public void bindReview(ProductReviewMeta review, ImageLoader imageLoader, Activity activity) {
        nameView.setText(review.getCreator().getName());
        // A blank avatar URL sets the default drawable explicitly, so a reused row shows no
        // leftover picture.
        if (StringUtils.isNotBlank(review.getCreator().getAvatar())) {
            // Avatars go through the shared ImageLoader instance with avatar options; the
            // imageLoader parameter serves only the thumbnails.
            com.dormevio.zhiyue.android.image.ImageLoader.getInstance().displayImage(review.getCreator().getAvatar(),
                    avatarView, com.dormevio.zhiyue.android.image.ImageLoader.getAvatarOptions());
        } else {
            avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_avatar_ios7));
        }
        avatarView.setOnClickListener(new AvatarClickListener(this, activity, review));
        ratingBar.setRating(review.getRating());
        timeView.setText(DateUtils.formatTime(review.getCreateTime()));

        // Blank text hides the text view, so a review with only images shows no empty line.
        if (StringUtils.isBlank(review.getReview())) {
            reviewText.setVisibility(View.GONE);
        } else {
            reviewText.setVisibility(View.VISIBLE);
            reviewText.setText(review.getReview());
        }

        // A null or empty image list hides the thumbnail area.
        if (null != review.getImages() && review.getImages().size() != 0) {
            picView.setVisibility(View.VISIBLE);
            loadImages(review.getImages(), picView, imageLoader, activity);
        } else {
            picView.setVisibility(View.GONE);
        }

        // Repeats, for a review with neither text nor images, the hidden state the two checks
        // above already set.
        if (StringUtils.isBlank(review.getReview())
                && (null == review.getImages() || review.getImages().size() == 0)) {
            picView.setVisibility(View.GONE);
            reviewText.setVisibility(View.GONE);
        }

    }

    private void loadImages(List<ImageInfo> pics, View view, ImageLoader imageLoader, Activity activity) {
        if (null != pics && pics.size() != 0) {
            // view is picView itself, and a view's findViewById matches the view itself when the
            // id is its own, so this targets picView.
            view.findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.comment_pic).setVisibility(View.GONE);
            return;
        }
        // Slot ids in display order. The review must carry at most eight images, because ids[i] is
        // indexed by image position.
        int[] ids = new int[]{R.id.comment_pics_inc1, R.id.comment_pics_inc2, R.id.comment_pics_inc3,
                R.id.comment_pics_inc4, R.id.comment_pics_inc5, R.id.comment_pics_inc6,
                R.id.comment_pics_inc7, R.id.comment_pics_inc8};

        List<ImageDraftImpl> keys = new ArrayList<ImageDraftImpl>();
        for (ImageInfo m : pics) {
            keys.add(new ImageDraftImpl(m));
        }

        // All slots are hidden before the used ones are shown. A row that showed five images and
        // is rebound with three therefore keeps slots four and five hidden.
        for (int id : ids) {
            view.findViewById(id).setVisibility(View.GONE);
        }

        for (int i = 0; i < keys.size(); i++) {
            int id = ids[i];
            ImageDraftImpl d = keys.get(i);
            loadImage(view.findViewById(id), i, d, keys, imageLoader, activity);
        }

    }

    private void loadImage(final View view, int position, ImageDraftImpl model,
                           final List<ImageDraftImpl> keys, ImageLoader imageLoader, final Activity activity) {
        view.setVisibility(View.VISIBLE);

        // Thumbnail edge of 50 dp converted to pixels, e.g. 100 px at density 2.0; it is used for
        // both width and height.
        int width = (int) (50 * ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().density);
        // Each slot gets its own position and the full draft list, so the preview opens on the
        // tapped image.
        view.setOnClickListener(new ReviewImageClickListener(this, activity, keys, position));
        ImageView img = (ImageView) view.findViewById(R.id.shop_pics1);

        imageLoader.loadBitmap(model.getPath(), width, width, img, new ReviewImageLoadCallback(this, view));
    }

}
