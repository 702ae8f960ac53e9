/*
 * Holds the views of one second-hand listing row and fills them from a VoArticleDetail. bindView
 * runs bindDetail, then clears and rebuilds the optional dynamic strip. bindDetail turns the
 * detail into an Article, picks a video, grid, single-image or text-only layout, and sets the
 * price label, author line, date and comment count. Video covers go through loadImage, where Glide
 * applies VideoPlayIconTransform and ImageTargetCallback writes the result into singleImageView.
 * Any exception while binding is caught and printed, leaving the row partly filled.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.navigation.FeedDynamicView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FeedCardHolder extends GenericListController.ViewHolder {
    TextView commentCountText;
    TextView dateText;
    TextView typeText;
    ViewGroup rootView;
    TextView priceText2;
    TextView priceText;
    TextView titleText;
    ImageView singleImageView;
    ImageView userAvatarView;
    TextView userNameText;
    Context context;
    LinearLayout singleImageCountLayout;
    TextView singleImageCountText;

    FrameLayout singleImageContainer;

    FrameLayout multiImagesContainer;
    LinearLayout multiImagesLayout;
    LinearLayout multiImagesCountLayout;
    TextView multiImagesCountText;
    TextView pinFlagText;

    /**
     * Width of one grid tile, computed once when the class loads: screen width minus 35 dp, split
     * four ways; at 1080 px and density 3 that is (1080 - 105) / 4 = 243 px.
     */
    static int gridImageSize = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - ZhiyueApplication
            .getInstance().getDisplayMetrics().density * 35f) / 4;
    /**
     * Left margin before each grid tile: 3 dp, so 9 px at density 3, which makes four tiles 4 ×
     * (243 + 9) = 1008 px wide.
     */
    static int gridImageMargin = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().density * 3);

    LinearLayout dynamicRootLayout;
    /**
     * Created on the first dynamic this holder shows and reused for later binds.
     */
    FeedDynamicView dynamicView;

    /**
     * Looks up each child view once so binding never searches the row again; convertView must be a
     * ViewGroup containing these ids.
     */
    public FeedCardHolder(View convertView, Context context) {
        this.rootView = (ViewGroup) convertView;
        this.context = context;

        titleText = (TextView) rootView.findViewById(R.id.tv_shin_title);
        priceText = (TextView) rootView.findViewById(R.id.tv_shin_price1);
        priceText2 = (TextView) rootView.findViewById(R.id.tv_shin_price2);
        userNameText = (TextView) rootView.findViewById(R.id.tv_shin_user_name);
        dateText = (TextView) rootView.findViewById(R.id.tv_shin_date);
        typeText = (TextView) rootView.findViewById(R.id.tv_shin_type);
        commentCountText = (TextView) rootView.findViewById(R.id.tv_shin_comments_count);

        singleImageContainer = (FrameLayout) rootView.findViewById(R.id.fl_shin_image1);
        singleImageView = (ImageView) rootView.findViewById(R.id.iv_shin_image1);
        singleImageCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_shin_image1_count);
        singleImageCountText = (TextView) rootView.findViewById(R.id.tv_shin_image1_count);

        userAvatarView = (ImageView) rootView.findViewById(R.id.iv_shin_user_avatar);
        commentCountText = (TextView) rootView.findViewById(R.id.tv_shin_comments_count);

        multiImagesContainer = (FrameLayout) rootView.findViewById(R.id.fl_shin_images);
        multiImagesLayout = (LinearLayout) rootView.findViewById(R.id.ll_shin_images);
        multiImagesCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_shin_images_count);
        multiImagesCountText = (TextView) rootView.findViewById(R.id.tv_shin_images_count);

        pinFlagText = (TextView) rootView.findViewById(R.id.tv_shin_title_flag);

        dynamicRootLayout = (LinearLayout) convertView.findViewById(R.id.ll_shin_dynamic_root);
    }

    /**
     * Binds the listing first, then the dynamic strip; view and vo are handed to the strip's
     * close-button binding.
     */
    public void bindView(View view, VoArticleDetail detail, MixFeedItemBvo vo) {
        bindDetail(detail);

        // Cleared on every bind so a recycled row never keeps the previous item's strip, even when
        // this item has none.
        dynamicRootLayout.removeAllViews();
        // The strip is built only for an Activity context, because FeedDynamicView is constructed
        // with an Activity.
        if (vo.getDynamic() != null && context instanceof Activity) {
            if (dynamicView == null) {
                dynamicView = new FeedDynamicView((Activity) context);
            }

            dynamicView.bind(vo.getDynamic()).bindCloseButton(view, vo);
            dynamicRootLayout.addView(dynamicView.getView());
        }
    }

    public void bindDetail(VoArticleDetail detail) {
        // A null detail returns before any view is touched, so a recycled row keeps whatever it
        // showed before.
        if (detail == null)
            return;
        resetViews();

        titleText.setText(detail.getTitle());

        try {
            // The price, trade type, images, creator, date and counts below all come from this
            // Article rather than from the raw detail.
            Article article = ArticleBuilder.make(detail, null, ZhiyueApplication.getInstance()
                            .getHtmlParserImpl(),
                    ZhiyueApplication.getInstance().getWallpaperDesiredMinimumWidth());
            // Without an article only the title has been updated.
            if (article == null) {
                return;
            }

            String price = null;

            if (article.getContent() != null) {
                ArticleContent content = article.getContent();
                // Trade type 1 defaults to 面议 and shows a price only above zero, followed by the
                // price_limit string; e.g. 150 becomes the formatted number, then 元, then that
                // string.
                if (article.getTradeType() == 1) {
                    price = "面议";
                    double articllePrice = article.getSalePrice();
                    if (articllePrice > 0) {
                        price = StringUtils.formatNumber(articllePrice) + "元"
                                + context.getString(R.string.price_limit);
                    }
                } else {
                    // Any other trade type maps the price three ways: exactly 0 gives 免费, above 0
                    // the formatted number plus 元, below 0 gives 面议.
                    double articllePrice = article.getSalePrice();
                    if (articllePrice == 0) {
                        price = "免费";
                    } else if (articllePrice > 0) {
                        price = StringUtils.formatNumber(articllePrice) + "元";
                    } else {
                        price = "面议";
                    }
                }

                List<VideoBvo> videos = detail.getVideos();

                // A video takes priority over images: its cover goes in the single-image slot with
                // no count badge, and the price stays on the first price line.
                if (videos != null && videos.size() > 0) {
                    singleImageContainer.setVisibility(View.VISIBLE);
                    multiImagesContainer.setVisibility(View.GONE);
                    singleImageCountLayout.setVisibility(View.GONE);

                    priceText.setVisibility(View.VISIBLE);
                    priceText2.setVisibility(View.GONE);
                    priceText.setText(price);

                    VideoBvo video = videos.get(0);
                    if (video != null) {
                        // Requests the cover at 85 x 85 dp, the same size VideoPlayIconTransform
                        // passes on.
                        String imageUrl = ImageUrlBuilder.buildSizedUrl(video.getImage(),
                                DisplayUtils.dp2px(context, 85), DisplayUtils.dp2px(context, 85));

                        // A load is started only for a non-null context and, for an Activity, only
                        // while it is not finishing.
                        if (context != null) {
                            if (context instanceof Activity) {
                                if (!((Activity) context).isFinishing()) {
                                    loadImage(imageUrl);
                                }
                            } else {
                                loadImage(imageUrl);
                            }
                        }
                    }
                } else {
                    HashMap<String, ImageInfo> images = content.getImages();
                    // A null image map counts as zero images, which selects the text-only layout.
                    int size = images == null ? 0 : images.size();

                    // Three or more images use the grid; e.g. 7 images show 4 tiles and a badge
                    // reading 7, while 3 images show 3 tiles and no badge.
                    if (size > 2) {
                        singleImageContainer.setVisibility(View.GONE);
                        multiImagesContainer.setVisibility(View.VISIBLE);

                        // Tiles left from a recycled row are removed before new ones are inflated.
                        multiImagesLayout.removeAllViews();

                        // Tiles follow the HashMap's iteration order, which need not match the
                        // order the images were added.
                        Iterator<ImageInfo> iterator = images.values().iterator();
                        for (int i = 0; iterator.hasNext(); i++) {
                            ImageInfo info = iterator.next();
                            // At most four tiles are built; a fifth value is read but never shown.
                            if (i >= 4) {
                                break;
                            }
                            View view = View.inflate(context, R.layout.secondhand_hsv_item_img,
                                    null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv);

                            // Each tile is a gridImageSize square with the left margin, and its
                            // image is requested at that same size.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(gridImageSize, gridImageSize);
                            lp.setMargins(gridImageMargin, 0, 0, 0);
                            imageView.setLayoutParams(lp);
                            ImageLoader.getInstance().displaySizedImage(info, imageView, gridImageSize, gridImageSize,
                                    ImageLoader.getImageOptions());

                            multiImagesLayout.addView(view);
                        }

                        // With the grid shown, the price moves to the second price view.
                        priceText.setVisibility(View.GONE);
                        priceText2.setVisibility(View.VISIBLE);
                        priceText2.setText(price);

                        if (size > 4) {
                            multiImagesCountLayout.setVisibility(View.VISIBLE);
                            multiImagesCountText.setText(String.valueOf(size));
                        } else {
                            multiImagesCountLayout.setVisibility(View.GONE);
                        }
                    } else if (size > 0) {
                        singleImageContainer.setVisibility(View.VISIBLE);
                        multiImagesContainer.setVisibility(View.GONE);

                        // Prefers the article's chosen image id from the map and falls back to the
                        // first entry of the content's image list; if neither is found the slot's
                        // image is not changed.
                        ImageInfo info = null;
                        if (StringUtils.isNotBlank(article.getImageId()) && images != null) {
                            info = images.get(article.getImageId());
                        }
                        if (info == null && content.getImageInfos() != null && content.getImageInfos().size() > 0) {
                            info = article.getContent().getImageInfos().get(0);
                        }

                        if (info != null) {
                            ImageLoader.getInstance().displayImage(info.getImageId(), singleImageView, ImageLoader.getImageOptions());
                        }

                        priceText.setVisibility(View.VISIBLE);
                        priceText2.setVisibility(View.GONE);
                        priceText.setText(price);

                        if (size > 1) {
                            singleImageCountLayout.setVisibility(View.VISIBLE);
                            singleImageCountText.setText(String.valueOf(size));
                        } else {
                            singleImageCountLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // No video and no images: both image areas are hidden and the price goes
                        // on the second line.
                        singleImageContainer.setVisibility(View.GONE);
                        multiImagesContainer.setVisibility(View.GONE);

                        priceText.setVisibility(View.GONE);
                        priceText2.setVisibility(View.VISIBLE);
                        priceText2.setText(price);
                    }

                }
            }

            // Category 11 hides both price views whatever price was computed above.
            if (article.getCat() == 11) {
                priceText.setVisibility(View.GONE);
                priceText2.setVisibility(View.GONE);
            }

            UserInfo user = article.getCreator();
            // The type label shows the creator's skill description if one is set, otherwise a help
            // count with a question icon, otherwise it is hidden.
            if (user != null) {
                typeText.setVisibility(View.VISIBLE);
                String skillDesc = user.getSkillDesc();
                if (StringUtils.isNotBlank(skillDesc)) {
                    typeText.setText(skillDesc);
                    typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    typeText.setTextColor(context.getResources().getColor(R.color.iOS7_c));
                } else if (user.getHelpUser() != null) {
                    typeText.setText(String.format("帮助了%1$s人", user.getHelpUser()
                            .getHelpCnt()));
                    typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_mutual_item_question,
                            0, 0, 0);
                    typeText.setTextColor(context.getResources().getColor(
                            R.color.iOS7_h0__district));
                } else {
                    typeText.setVisibility(View.GONE);
                }

                user.getRegion();
                userNameText.setText(user.getName());
                ImageLoader.getInstance().displayImageUrl(user.getAvatar(), userAvatarView,
                        ImageLoader.getAvatarOptions());
            } else {
                // A missing creator is shown as the admin name with the launcher icon, and avatar
                // and name are made non-clickable.
                typeText.setVisibility(View.GONE);
                userNameText.setText(R.string.admin_name);
                userAvatarView.setClickable(false);
                userNameText.setClickable(false);
                ImageLoader.getInstance().displayResource(R.drawable.ic_launcher, userAvatarView);
                typeText.setVisibility(View.GONE);
            }

            dateText.setVisibility(View.VISIBLE);
            // The date comes from the article's update time.
            dateText.setText(DateUtils.formatTime(article.getUpdateTime()));

            if (article.getStat().getCommentCount() == 0) {
                commentCountText.setText("0");
            } else {
                commentCountText.setText(Integer.toString(article.getStat().getCommentCount()));
            }
        } catch (Exception e) {
            // Catches anything thrown while building or binding above, so one bad item leaves its
            // row partly bound instead of stopping the list.
            e.printStackTrace();
        }

    }

    /**
     * Loads the video cover as a bitmap, runs it through VideoPlayIconTransform and hands it to
     * ImageTargetCallback, which sets it on singleImageView.
     */
    private void loadImage(String imageUrl) {
        Glide.with(context).load(imageUrl)
                .asBitmap()
                .transform(new VideoPlayIconTransform(this, context))
                .into(new ImageTargetCallback(this));
    }

    /**
     * Runs before each bind: restores the default avatar until the real one loads and hides the
     * pin flag, which SecondHandDetailHolder shows again for pinned articles.
     */
    private void resetViews() {
        userAvatarView.setImageResource(R.drawable.default_avatar);
        pinFlagText.setVisibility(View.GONE);
    }
}
