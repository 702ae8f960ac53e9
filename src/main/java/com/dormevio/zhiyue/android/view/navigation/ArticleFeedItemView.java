/*
 * Binds one article row of a mixed feed onto a reused set of views: the two-argument constructor
 * looks up every child view once, and bindDetail then rewrites their text, visibility, sizes and
 * click listeners from a VoArticleDetail and its MixFeedItemBvo. bindDetail calls bindTitle and
 * bindCategories, measures the text block to count its lines, and uses that count to pick fixed
 * heights for the text block and the thumbnail. Because a holder is bound again and again, each
 * bind resets what an earlier bind may have changed. Examples are visibility, min and max lines,
 * views in the dynamic slot, and the keyword bar. Click handling goes through listener objects
 * that get this holder, and they can call back into openClip, loadDiversTags and openArticle.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ZhiyueImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DrawableUtil;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.collect.CollectPostAdapter;
import com.dormevio.zhiyue.android.view.activity.launcher.ActivityLauncher;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.log.BehaviorLogger;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;

/**
 * View holder for one feed article row; it keeps view references and reusable sub-controllers
 * between binds, so stale state from a previous item must be reset or overwritten in bindDetail.
 */
public class ArticleFeedItemView extends GenericListController.ViewHolder implements CollectPostAdapter.CollectPostHolder {
    /**
     * Tag passed to ItemClickListener as topType for pinned articles.
     */
    String TOP = "top";
    /**
     * Tag passed to ItemClickListener as topType when shareExtScore is 1; it takes priority over
     * TOP.
     */
    String SHARE = "share";
    public ImageView avatarImage;
    public ImageView commentsIcon;
    private TextView agreeCountText;
    public LinearLayout dynamicRoot;
    protected String defaultValue = "0";
    public ImageView guideBarImage;
    public RelativeLayout rootLayout;
    public RelativeLayout textContent;
    public FrameLayout imagesContainer;
    public VImageView vipIcon;
    HgImageView hgIcon;
    public ImageView image1;
    public ImageView videoIcon;
    /**
     * Thumbnail size in dp (not pixels) chosen by the line-count layout in bindDetail and reused
     * for the video thumbnail request.
     */
    private int pendingWidth;
    private int pendingHeight;
    public TextView descText;

    /**
     * Created on the first bind whose feed item has a dynamic and reused on later binds of this
     * holder.
     */
    public FeedDynamicView feedDynamicView;
    /**
     * Created once with the first non-closed AreaDesc, then rebound with each later one.
     */
    public AreaController areaController = null;
    protected long time = 0;
    public TextView imagesCountText;
    public LinearLayout keyRoot;
    public TextView keyText;
    public LinearLayout imageCountContainer;
    public TextView contentText;

    public TextView nameText;
    public TextView textCommentsCount;
    public TextView titleFlagText;
    public TextView titleFlagLeftText;
    public TextView titleText;
    protected LinearLayout cpcTagContainer;
    private LinearLayout categoryContainer;
    Activity activity;
    /**
     * Holds 16 dp until the constructor converts it in place to pixels; after construction it is
     * the category label height in px.
     */
    private int categoryHeight = 16;
    private TextView clipNameText;
    ZhiyueModel zhiyueModel;

    /**
     * Leaves every view field null; bindDetail and bindCategories need the two-argument
     * constructor.
     */
    public ArticleFeedItemView() {
    }

    public ArticleFeedItemView(View view, Activity activity) {
        this.activity = activity;
        imagesContainer = (FrameLayout) view.findViewById(R.id.ndmfi_ll_images);
        imageCountContainer = (LinearLayout) view.findViewById(R.id.ndmfi_ll_image_count);
        image1 = (ImageView) view.findViewById(R.id.ndmfi_riv_1);
        videoIcon = (ImageView) view.findViewById(R.id.iv_ndmfi_video);
        imagesCountText = (TextView) view.findViewById(R.id.ndmfi_tv_images_count);
        nameText = (TextView) view.findViewById(R.id.tv_ndmfni_name);
        descText = (TextView) view.findViewById(R.id.tv_ndmfni_desc);
        avatarImage = (ImageView) view.findViewById(R.id.iv_ndmfi_avatar);
        textCommentsCount = (TextView) view.findViewById(R.id.ndmfi_tv_comments_count);
        commentsIcon = (ImageView) view.findViewById(R.id.ndmfi_iv_comments_count);
        guideBarImage = (ImageView) view.findViewById(R.id.img_guide_bar);
        agreeCountText = (TextView) view.findViewById(R.id.ndmfi_tv_agree_count);
        titleText = (TextView) view.findViewById(R.id.ndmfi_tv_title);
        titleFlagText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
        titleFlagLeftText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag_left);
        keyRoot = (LinearLayout) view.findViewById(R.id.ndmfi_ll_key_root);
        keyText = (TextView) view.findViewById(R.id.ndmfi_tv_key);
        contentText = (TextView) view.findViewById(R.id.ndmfi_tv_content);
        textContent = (RelativeLayout) view.findViewById(R.id.ndmfi_rl_text_content);
        dynamicRoot = (LinearLayout) view.findViewById(R.id.ll_ndmfi_dynamic_root);
        rootLayout = (RelativeLayout) view.findViewById(R.id.ll_ndmfi_root);
        vipIcon = (VImageView) view.findViewById(R.id.iv_ndmfni_vip_v);
        hgIcon = (HgImageView) view.findViewById(R.id.iv_ndmfi_hg);
        clipNameText = (TextView)view.findViewById(R.id.tv_ndmfni_clip_name);
        categoryContainer = (LinearLayout)view.findViewById(R.id.ll_ndmfi_category_container);
        // Used by the keyword bar in bindDetail to look up the stored key for the article id.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Converted once here so bindCategories can pass pixels to LayoutParams without converting
        // on every bind.
        categoryHeight = DisplayUtils.dp2px(activity, categoryHeight);
        cpcTagContainer = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
    }

    /**
     * Shows one label per category by reusing existing children of the container first and
     * inflating only the extra ones, then hides surplus children. Example: with 4 children from an
     * earlier bind and 2 categories now, children 0 and 1 are rebound and children 2 and 3 are set
     * GONE.
     */
    private void bindCategories(List<CategoryItemBean> categorys, String clipId){
        // Captured before any child is added, so children inflated in this call are never hidden
        // by the trailing loop.
        int childCount = categoryContainer.getChildCount();
        int size = 0;
        if(categorys!=null){
            size = categorys.size();
            for(int i = 0;i<categorys.size();i++){
                CategoryItemBean categoryItemBean = categorys.get(i);
                // A null entry is skipped, so no label is inflated or updated for it.
                if(categoryItemBean!=null){
                    TextView categoryText;
                    if(i>=childCount){
                        categoryText = (TextView) View.inflate(activity,R.layout.textview_category,null);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                categoryHeight);
                        // Raw pixel margin, unlike the height, which was converted from dp.
                        layoutParams.leftMargin = 15;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        categoryContainer.addView(categoryText,layoutParams);
                    }else {
                        categoryText = (TextView) categoryContainer.getChildAt(i);
                    }
                    // A fresh listener on each bind, so a reused label opens the current clip and
                    // category rather than the previous row's.
                    categoryText.setOnClickListener(new CategoryClickListener(this, clipId, categoryItemBean));
                    categoryText.setText(categoryItemBean.getName());
                    categoryText.setVisibility(View.VISIBLE);
                }
            }
        }
        // A null list counts as size 0, so every existing label is hidden.
        if(childCount>size){
            for(int i = size;i<childCount;i++){
                categoryContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Everything below runs only for a non-null item; feedItem is dereferenced without a check, so
     * it must be non-null too.
     */
    public void bindDetail(final View view, final GenericListController.ItemPosition itemPosition, final VoArticleDetail item, final ClipMeta clipMeta, final FeedInfoBvo feedInfoBvo, final int order, final boolean needLine, final MixFeedItemBvo feedItem, final MixFeedItemViewFactory.FeedItemOptions options, final MixFeedItemViewFactory.DetailActionCallback actionCallback, final MixFeedItemBvo.ITypeSwitchHandle switchHandle, final MixFeedItemViewFactory.ItemCallback callback) {

        String topType = "";
        if (item != null) {

        List<ArticleBvo.TitleTag> titleTags = item.getTitleTags();
        // The tag badge appears only when the first tag exists and has a non-blank name; otherwise
        // it is GONE and takes no space.
        if (titleTags != null && (titleTags.size() > 0) && (titleTags.get(0) != null) && StringUtils.isNotBlank(titleTags.get(0).getName())) {
            ArticleBvo.TitleTag titleTag = titleTags.get(0);
            String color = titleTag.getColor();
            String bgcolor = titleTag.getBgcolor();
            String name = titleTag.getName();
            if (StringUtils.isNotBlank(color)) {
                // Strips a "0x" prefix so "0xff3300" becomes "ff3300" for hex parsing.
                color = color.replace("0x", "");
            }
            if (StringUtils.isNotBlank(bgcolor)) {
                bgcolor = bgcolor.replace("0x", "");
            }
            // Kept invisible while text, colour and background change, and shown again once its
            // styling is complete.
            titleFlagLeftText.setVisibility(View.INVISIBLE);
            titleFlagLeftText.setText(name);
            // Only the first title tag is drawn. Any alpha in the string is overridden to opaque,
            // so "ff3300" becomes 0xffff3300. A missing colour falls back to the title colour, and a
            // present one must be hexadecimal once "0x" is removed, or parsing throws.
            int colorInt = StringUtils.isNotBlank(color)
                    ? ((int) Long.parseLong(color, 16) | 0xff000000)
                    : activity.getResources().getColor(R.color.iOS7_a__district);
            titleFlagLeftText.setTextColor(colorInt);
            GradientDrawable gradientDrawable =
                    new GradientDrawable();//创建drawable
            if (StringUtils.isNotBlank(bgcolor)) {
                // Color.parseColor needs 6 or 8 hex digits after the added "#", so a malformed
                // bgcolor throws here.
                gradientDrawable.setColor(Color.parseColor("#" + bgcolor));
            } else {
                gradientDrawable.setColor(Color.WHITE);
            }
            gradientDrawable.setCornerRadius(DisplayUtils.dp2px(activity, 1f));
            // The 1 dp border uses the same colour as the tag text.
            gradientDrawable.setStroke(DisplayUtils.dp2px(activity, 1f), colorInt);
            // 153 of 255 makes the whole badge background about 60% opaque.
            gradientDrawable.setAlpha(153);
            titleFlagLeftText.setBackground(gradientDrawable);
            titleFlagLeftText.setVisibility(View.VISIBLE);

        } else {
            titleFlagLeftText.setVisibility(View.GONE);
        }
        // True when a title or subject line is shown; it later picks 14 dp or 12 dp for the
        // summary.
        boolean isWithSubject = bindTitle(ArticleFeedItemView.this.activity, item);
        bindCategories(item.getCategorys(),item.getClipId());
        // Share score wins: an item with shareExtScore 1 and a pin is tagged SHARE.
        if (item.getShareExtScore() == 1) {
            topType = SHARE;
        } else if (item.getPin() > 0) {
            topType = TOP;
        }

        //标记阅读与未阅读
        if (feedItem.needShowReadGray && item.getRead() == 1) {
            // Runs after bindTitle, so this colour replaces the default colour set in resetTitle.
            titleText.setTextColor(ArticleFeedItemView.this.activity.getResources().getColor(R.color.iOS7_b__district));
        } else {
            titleText.setTextColor(ArticleFeedItemView.this.activity.getResources().getColor(R.color.iOS7_a__district));
        }

        //加载多媒体
        boolean withMultimedia = false;
        // 是否加载了图片, 决定cpc标签的可见性
        boolean withImage = false;

        // 多媒体
        String videoImage = null;
        List<VideoBvo> videos = item.getVideos();
        // Only the first video counts; its thumbnail is loaded later, once the thumbnail size is
        // known.
        boolean hasVideo = videos != null && videos.size() > 0 && videos.get(0) != null;
        if (hasVideo) {
            videoImage = videos.get(0).getImage();
        }

        // The media block appears when any image source or a video exists.
        if (StringUtils.isNotBlank(item.getImageId())
                || (item.getImageIds() != null && item.getImageIds().size() > 0)
                || ((item.getItemLink() != null) && StringUtils.isNotBlank(item.getItemLink().getLinkImg()))
                || hasVideo
                ) {
            imagesContainer.setVisibility(View.VISIBLE);

            // 图片容器
            if (!hasVideo) {
                // Source priority: single imageId, then the first of imageIds, then the link
                // image; the last branch is reached only when the link image was the qualifying
                // source.
                if (StringUtils.isNotBlank(item.getImageId())) {
                // 获取首图Id
                ZhiyueImageLoader.getInstance().displayImageById(item.getImageId(), image1, ZhiyueImageLoader.getDefaultOptions());
                } else if(item.getImageIds()!=null && item.getImageIds().size()>0){
                    ZhiyueImageLoader.getInstance().displayImageById(item.getImageIds().get(0), image1, ZhiyueImageLoader.getDefaultOptions());
                }else{
                    ZhiyueImageLoader.getInstance().displayImageByUrl((item.getItemLink().getLinkImg()), image1, ZhiyueImageLoader.getDefaultOptions());
                }
                withImage = true;
            }

            // 加载图片数目
            int imageCount = item.getImageIds() == null?0:item.getImageIds().size();
            imagesCountText.setText(String.valueOf(imageCount));
            if (imageCount > 1) {
                // The count badge appears only for two or more images and never over a video;
                // INVISIBLE keeps its space for one or zero images.
                imageCountContainer.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
            } else {
                imageCountContainer.setVisibility(View.INVISIBLE);
            }

            imagesContainer.setVisibility(View.VISIBLE);
            titleText.setMinLines(0);
            contentText.setMinLines(2);
            // MeasureSpec 0 is UNSPECIFIED, so this measures the container's natural height, and
            // the text block's minimum height then matches it.
            imagesContainer.measure(0, 0);
            textContent.setMinimumHeight(imagesContainer.getMeasuredHeight());

            withMultimedia = true;
        } else {
            imagesContainer.setVisibility(View.GONE);
            textContent.setMinimumHeight(0);
        }
        // Across both branches the summary ends up visible only when it is non-blank; the text
        // size is set only in this first branch.
        if (StringUtils.isNotBlank(item.getSummary()) || StringUtils.isBlank(item.getImageId())) {
            contentText.setText(item.getSummary());
            contentText.setVisibility(View.VISIBLE);
            contentText.setMaxLines(2);
            if (StringUtils.isBlank(item.getSummary())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
            }
            if (!isWithSubject) {
                // Bigger summary text when no title line is shown.
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
        } else {

            contentText.setVisibility(View.GONE);
        }

        titleText.setEllipsize(TextUtils.TruncateAt.END);

        clipNameText.setText(item.getClipName());
        clipNameText.setOnClickListener(new ClipMenuClickListener(this, clipMeta));
            // These reset values from earlier binds before measuring, so the line counts below use
            // at most 2 title lines and 2 summary lines.
            contentText.setMinLines(0);

            titleText.setMaxLines(2);
            contentText.setMaxLines(2);
        // Screen width in pixels minus 30 dp, rounded. Example: 1080 px at density 3 gives 1080 -
        // 90 + 0.5, which truncates to 990.
        int maxContentWidth = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - (ZhiyueApplication.getInstance().getDisplayMetrics().density * 30) + 0.5);
        int widthMS = View.MeasureSpec.makeMeasureSpec(maxContentWidth, View.MeasureSpec.AT_MOST);
        int heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // AT_MOST with that width makes the TextViews wrap as they will on screen, so getLineCount
        // below reflects real wrapping.
        textContent.measure(widthMS, heightMS);

        // Ranges from 0 to 4 because of the max-lines limits above.
        int textLines = titleText.getLineCount() + contentText.getLineCount();
        int cpcTagLayoutHeight = 0;

        //是否是cpc广告
        if (item != null && StringUtils.isNotBlank(item.getCpcTag())) {
            // Extra dp for the CPC tag row: 18 when more than 3 text lines, else 8; it stays 0
            // with no CPC tag.
            if (textLines > 3) {
                cpcTagLayoutHeight = 18;
            } else {
                cpcTagLayoutHeight = 8;
            }
        }

        // Three layouts by line count. With 3 or more lines: an 85x85 dp image and a text block of
        // 84 dp plus the tag row. With no media: 58.5 dp plus the tag row. Otherwise: 85x65 dp and
        // 64 dp plus the tag row. Example: 2 lines, an image and a CPC tag give 64 + 8 = 72 dp.
        if (textLines >= 3) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The image size is set even when the media block is GONE, so a later bind with media
            // starts from it.
            layoutParams.width = DisplayUtils.dp2px(view.getContext(), 85f);
            layoutParams.height = DisplayUtils.dp2px(view.getContext(), 85f);
            // Stored in dp and converted only when requesting the video thumbnail.
            pendingWidth = 85;
            pendingHeight = 85;
            image1.setLayoutParams(layoutParams);
            textContent.getLayoutParams().height = DisplayUtils.dp2px(view.getContext(), 84 + cpcTagLayoutHeight);
        } else if (!withMultimedia) {
            textContent.getLayoutParams().height = DisplayUtils.dp2px(view.getContext(), 58.5f + cpcTagLayoutHeight);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = DisplayUtils.dp2px(view.getContext(), 85f);
                layoutParams.height = DisplayUtils.dp2px(view.getContext(), 65f);
                image1.setLayoutParams(layoutParams);
                pendingWidth = 85;
                pendingHeight = 65;
            textContent.getLayoutParams().height = DisplayUtils.dp2px(view.getContext(), (64 + cpcTagLayoutHeight));
        }



        // 多媒体
        if (StringUtils.isNotBlank(videoImage)) {
            videoIcon.setVisibility(View.VISIBLE);
            // Requests the thumbnail at the pixel size of the slot just laid out, such as 85x65 dp
            // converted to px.
            ZhiyueImageLoader.getInstance().displayImageWithSize(image1, videoImage,
                    DisplayUtils.dp2px(activity, pendingWidth), DisplayUtils.dp2px(activity, pendingHeight), null, ZhiyueImageLoader.getDefaultOptions());
            withImage = true;
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        // 发布者IF
        String skill = null;
        long articleTime = 0;
        String vContent = null;
        HelpUser helpUser = null;
        boolean helpFlag = false;
        // Only the creator branch fills skill, vContent, helpUser and articleTime, so with no
        // creator the description falls to its last, invisible case.
        if (item.getCreator() != null) {

            UserInfo creator = item.getCreator();
            skill = creator.getSkillDesc();
            helpUser = creator.getHelpUser();
            // A help badge needs a help user with a positive count.
            helpFlag = helpUser != null && helpUser.getHelpCnt() > 0;

            nameText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            nameText.setText(item.getCreator().getName());
            ZhiyueImageLoader.getInstance().displayAvatar(item.getCreator().getAvatar(), avatarImage, ZhiyueImageLoader.getAvatarOptions());
            // Name, avatar and description all open the same creator; the description listener may
            // be cleared again below.
            nameText.setOnClickListener(new CreatorAvatarClickListener(this, creator));
            avatarImage.setOnClickListener(new CreatorAvatarClickListener(this, creator));
            descText.setOnClickListener(new CreatorAvatarClickListener(this, creator));
            vContent = creator.getvContent();
            // Converts seconds to milliseconds for DateUtils. Example: 1500 becomes 1,500,000.
            articleTime = item.getArticleTime() * 1000L;
            vipIcon.setData(creator.getvIcon(), "");
            hgIcon.setImage(creator.getHgIcon());
        } else {

            nameText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            nameText.setText(R.string.admin_name);
            // Clears listeners and clickability left by an earlier bind that had a creator.
            nameText.setOnClickListener(null);
            nameText.setClickable(false);
            avatarImage.setOnClickListener(null);
            avatarImage.setClickable(false);
            ZhiyueImageLoader.getInstance().displayImageByUrl("drawable://2131165918", avatarImage, ZhiyueImageLoader.getAvatarOptions());
            vipIcon.setVisibility(View.GONE);
            hgIcon.setVisibility(View.GONE);
        }

        ZhiyueApplication.getInstance().getResources();
        // Description priority: skill text, then the verified identity with a label, then the help
        // count, then the article time. The creator listener survives only in the
        // verified-identity and time cases.
        if (StringUtils.isNotBlank(skill)) {
            descText.setVisibility(View.VISIBLE);
            descText.setOnClickListener(null);
            descText.setText(skill);
        } else if (StringUtils.isNotBlank(vContent)) {
            descText.setText("认证身份：" + vContent);
            descText.setVisibility(View.VISIBLE);
        } else if (helpFlag) {
            descText.setVisibility(View.VISIBLE);
            descText.setOnClickListener(null);
            descText.setText("");
            // Formats the help count into its message; the blank setText just before it is
            // replaced immediately.
            descText.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
        } else {
            if (articleTime != 0) {
                descText.setText(DateUtils.formatTime(articleTime));
                descText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the row keeps its height when no description
                // applies.
                descText.setVisibility(View.INVISIBLE);
                descText.setOnClickListener(null);
            }
        }

        // 评论数
        if (item.getStat() == null || item.getStat().getComments() == 0) {
            textCommentsCount.setVisibility(View.GONE);
            commentsIcon.setVisibility(View.GONE);
        } else {
            textCommentsCount.setVisibility(View.VISIBLE);
            commentsIcon.setVisibility(View.VISIBLE);
            textCommentsCount.setText(StringUtils.formatCount(item.getStat()
                    .getComments()));
        }

        // Agrees always show a number, "0" when the stat is null or zero.
        if (item.getStat() == null || item.getStat().getAgrees() == 0) {
            agreeCountText.setText("0");
        } else {
            agreeCountText.setText(StringUtils.formatCount(item.getStat().getAgrees()));
        }


        // 显示动态
        dynamicRoot.removeAllViews();
        // Reset because a closed area below hides the root, and the holder may be reused for
        // another item.
        rootLayout.setVisibility(View.VISIBLE);
        // A feed dynamic takes the slot; the area block is considered only when there is none.
        if (feedItem.getDynamic() != null) {
            if (feedDynamicView == null) {
                feedDynamicView = new FeedDynamicView(activity);
            }
            feedDynamicView.bind(feedItem.getDynamic()).bindCloseButton(view, feedItem);
            View dynamicView = feedDynamicView.getView();
            dynamicRoot.addView(dynamicView);
        } else {
            // The area block needs non-null options and a city model.
            if (options != null && ZhiyueApplication.getInstance().getModel().isCity()) {
                AreaDesc areaDesc = feedItem.getAreaDesc();
                if (areaDesc != null) {
                    if (areaDesc.isClose()) {
                        rootLayout.setVisibility(View.GONE);
                    } else {
                        if (areaController == null)
                            areaController = new AreaController(activity, areaDesc, new AreaCallback(this));
                        // The controller's single view is added again after removeAllViews above,
                        // then bound to the current AreaDesc.
                        dynamicRoot.addView(areaController.getView());
                        areaController.bind(areaDesc);
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

            // Hidden first, so the keyword bar shows only when this item has a stored key with tag
            // data.
            keyRoot.setVisibility(View.GONE);
            if (feedItem.showFeedKeyWord) {
                final String id = item.getId();
                KeyTypeObj keyTypeObj = zhiyueModel.getArtKey(id);
                if(keyTypeObj!=null){
                    DiversTagsBean.DataBean diversTagsBean = keyTypeObj.getDiversTagsBean();
                    // First pass, only when text and highlight text both exist: highlight span,
                    // icon through the image loader, and a flat background.
                    if(diversTagsBean != null && diversTagsBean.getText() != null
                            && diversTagsBean.getHighLightText() != null){
                        String text = diversTagsBean.getText();
                        String highLightText = diversTagsBean.getHighLightText();
                        SpannableString spannableString = new SpannableString(text);
                        // The highlight text must occur within text and its colour must parse, or
                        // setSpan or parseColor throws. Example: text "abcde" with highlight "cd"
                        // spans 2 to 4.
                        spannableString.setSpan(new ForegroundColorSpan(Color.
                                        parseColor(diversTagsBean.getHighLightColor())),
                                text.indexOf(highLightText),
                                (text.indexOf(highLightText) + highLightText.length()),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        keyText.setText(spannableString);
                        ZhiyueImageLoader.getInstance().displayImage(diversTagsBean.getIcon(),
                                guideBarImage);
                        keyRoot.setBackgroundColor(Color.
                                parseColor(diversTagsBean.getBackgroundColor()));
                        keyRoot.setVisibility(View.VISIBLE);
                    }
                    // Second pass for any non-null tag bean: it repeats the span when possible,
                    // loads the icon with Glide from the built URL and replaces the flat
                    // background with a rounded one.
                    if(diversTagsBean!=null) {

                            Logger.d("请求的新接口", "diversTagsBean.getIcon=" + diversTagsBean.getIcon());
                            String text = diversTagsBean.getText();
                            String highLightText = diversTagsBean.getHighLightText();
                            if(text != null && highLightText != null){
                                SpannableString spannableString = new SpannableString(text);
                                spannableString.setSpan(new ForegroundColorSpan(Color.
                                                parseColor(diversTagsBean.getHighLightColor())),
                                        text.indexOf(highLightText),
                                        text.indexOf(highLightText) + highLightText.length(),
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                keyText.setText(spannableString);
                            }

                            String icon = ImageUrlBuilder.buildUrl(diversTagsBean.getIcon());
                            Logger.d("导流栏icon地址是：", "" + icon);
                            if(icon != null){
                                Glide.with(activity).load(icon).into(guideBarImage);
                            }
                            if(diversTagsBean.getBackgroundColor() != null){
                                // Background colour with 5f as the last argument, which replaces
                                // the flat colour set in the first pass.
                                GradientDrawable drawable = DrawableUtil.
                                        createDrawable(Color.parseColor(diversTagsBean.getBackgroundColor()),
                                                0,0,5f);
                                keyRoot.setBackground(drawable);
                            }


                        // Shown whenever a tag bean exists, even if neither text branch set the
                        // key text.
                        keyRoot.setVisibility(View.VISIBLE);
                        keyRoot.setOnClickListener(new DiversTagClickListener(this, diversTagsBean));

                    }
                }

            }
        // Set on every bind so the row click carries this bind's item, order and topType.
        view.setOnClickListener(new ItemClickListener(this, topType,feedItem,item,order,options,feedInfoBvo,switchHandle,clipMeta,actionCallback,callback));
        // With an image or a video thumbnail the CPC tags are capped at 4, otherwise 0 (no cap).
        MixFeedItemViewFactory.setCpcTagView(ArticleFeedItemView.this.activity, cpcTagContainer,
                item.getCpcTag(), withImage ? 4 : 0);
        }
    }

    /**
     * Opens the clip screen and then logs the clip-name click with the clip id.
     */
    final void openClip(String clipId){
        ActivityLauncher.startClip(activity, clipId, false);
        new BehaviorLogger()
                .logView(BehaviorLogger.Module.CLIP, BehaviorLogger.Location.FEED_CLIP,
                        BehaviorLogger.Action.CLICK, BehaviorLogger.Kind.CLIP_NAME, "1", clipId, "");
    }

    /**
     * Starts an async load of the tag data; LoadCallback receives the result through this holder.
     */
    final void loadDiversTags(DiversTagsBean.DataBean diverBean){
        new DiversTagsLoadTask(this, diverBean)
                .setCallback(new LoadCallback(this)).execute();
    }

    /**
     * Restores the default title colour and empties the text before bindTitle builds a new one.
     */
    protected void resetTitle(Context context) {
        titleText.setTextColor(context.getResources().getColor(R.color.iOS7_a__district));
        titleText.setText("");
    }

    /**
     * Shows the subject and title as one spanned text and returns false only when both are blank,
     * in which case the title view is GONE.
     */
    protected boolean bindTitle(final Context context, final ArticleBvo bvo) {

        resetTitle(context);

        String title = bvo.getTitle();

        String subjectTitle = "";
        SubjectArticleInfo subjectInfo = bvo.getSubjectInfo();
        if (subjectInfo != null) {

            subjectTitle = subjectInfo.getTitle();
        }

        if (StringUtils.isNotBlank(title) && StringUtils.isNotBlank(subjectTitle)) {
            // The subject span covers "# ", the subject and " #", so it ends at 4 + length.
            // Example: subject "News" gives "# News # Hi"; the subject span is 0 to 8, and the
            // bold title span is 8 to the end, including the space.
            String titleSsource = String.format("# %1$s # %2$s", subjectTitle, title);
            SpannableStringBuilder builder = new SpannableStringBuilder(titleSsource);
            builder.setSpan(new SubjectSpanClickListener(this, context, subjectInfo), 0, 4 + subjectTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 4 + subjectTitle.length(), titleSsource.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ArticleSpanClickListener(this, context, bvo), 4 + subjectTitle.length(), titleSsource.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleText.setText(builder);
            // setText copies the spans into the view's own text, so clearing the builder leaves
            // the shown title unchanged.
            builder.clearSpans();

            titleText.setVisibility(View.VISIBLE);

        } else if (StringUtils.isNotBlank(title)) {

            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ArticleSpanClickListener(this, context, bvo), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleText.setText(builder);
            builder.clearSpans();

            titleText.setVisibility(View.VISIBLE);

        } else if (StringUtils.isNotBlank(subjectTitle)) {
            // Subject only: 4 + length covers the whole "# subject #" string.
            String titleSsource = String.format("# %1$s #", subjectTitle);
            SpannableStringBuilder builder = new SpannableStringBuilder(titleSsource);
            builder.setSpan(new SubjectSpanClickListener(this, context, subjectInfo), 0, 4 + subjectTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleText.setText(builder);
            builder.clearSpans();

            titleText.setVisibility(View.VISIBLE);

        } else {
            titleText.setVisibility(View.GONE);

            return false;
        }

        return true;
    }

    /**
     * The context is cast to Activity, so it must be one; deleted articles show a toast instead of
     * opening.
     */
    protected void openArticle(Context context, ArticleBvo bvo, boolean fromList) {

        ArticleOpener opener = new ArticleOpener((Activity) context);
        if (bvo.isDeleted()) {
            ToastUtils.show(context, "原文已删除，无法查看");
        } else {
            // Opens by item id with fixed arguments true, 0, 0 and the caller's fromList flag.
            opener.open(bvo.getItemId(),
                    true, 0, 0, fromList);
        }

    }

    @Override
    public void handleCard(CardMetaAtom cardMetaAtom) {

    }
}
