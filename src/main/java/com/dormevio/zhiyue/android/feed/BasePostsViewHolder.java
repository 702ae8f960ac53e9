/*
 * Binds one feed post, taken from a MixFeedItemBvo's ArticleBvo, onto a list row: the post time,
 * the summary text, a video player or one image or an image grid, a link card, and agree, comment
 * and share buttons with their counts. bindData is the entry point. It sets the shared article
 * field and then calls the bind helpers in a fixed order, and each helper reads that field, so
 * none of them should run before it is assigned. The summary helpers build a
 * SpannableStringBuilder with icon, colour, click and mention spans and cut long text to about
 * three lines; text with line breaks goes through truncateSummary. Clicks are handed to listener
 * and span objects that receive this holder. Sharing goes through one static ShareSNSManager that
 * every holder shares.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.CenterImageSpan;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.dormevio.zhiyue.android.view.widget.MentionLinkMovementMethod;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.LinkBarView;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AppGlobals, which supplies the base bindData, the inherited timeView and the static
 * zhiyueModel used below.
 */
public class BasePostsViewHolder extends AppGlobals {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Root row view from the constructor. Every child view is looked up from it, and bindData also
     * passes it to the factory to fetch the item callbacks.
     */
    protected final View view;
    protected JsWebView webView;
    protected TextView titleView, summaryView, exposeButtonView,expandView;
    protected LinkBarView linkCardView;
    protected LinearLayout actionLayout, bottomContainer, contentContainer, imageParentLayout,
            actionContainer;
    private LinearLayout tempLayout;
    protected RelativeLayout linkCardContainer;
    protected FrameLayout imageContainer;
    /**
     * density is the screen density. contentMaxWidth is the screen width in pixels minus 40 dp.
     * The photo and video summary helpers divide the measured summary width by contentMaxWidth to
     * estimate its line count.
     */
    protected float density, contentMaxWidth;
    //创建赞评转按钮
    protected RelativeLayout agreeContainer, commentContainer, shareContainer;
    protected TextView agreeTextView, commentTextView, shareTextView;
    protected MentionTextView mentionSummaryView;
    /**
     * Fetched again from the row view on every bind, so it always matches whatever the factory
     * last attached to this view.
     */
    protected com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory.ItemCallback shareCallbackHolder;
    protected com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory.ItemClickListener commentCallbackHolder;
    /**
     * Post currently bound, assigned in bindData. Every bind helper, span and listener reads it.
     */
    protected ArticleBvo article;
    int defaultTextColor = 0xff1283ff;

    /**
     * Item from the last bindData call, returned by getMixFeedItem.
     */
    protected MixFeedItemBvo mixFeedItem;
    /**
     * Event-info beans that resetEiBeans replaces with new empty instances.
     */
    EiDataBean eiData;
    EiSourceBean eiSource;
    EventInfoBean eventInfo;
    EiSTBean eiST;
    protected ShareChannelHelper shareHelper;
    /**
     * Screen width in pixels from the application's display metrics, passed as the requested width
     * when grid image URLs are built.
     */
    private int width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
    /**
     * Static, so every holder in the process shares one manager and each bind gives it a new
     * ShareCallback.
     */
    static ShareSNSManager shareSNSManager = ZhiyueApplication.getInstance().getModel().getShareSNSManager();
    /**
     * These three start in dp and are converted to pixels in the constructor, so any code after
     * construction sees pixel values.
     */
    protected int imageMaxWidth = 93;
    protected int imageMaxHeight = 163;
    protected int imageSpacing = 36;
    protected String currentIndex = "0";
    protected long time = 0;
    private static int shareTextWidth;

    /**
     * Looks up the agree, comment and share containers, their labels and the action layout by id,
     * then caches display values. Example: with density 3 on a 1080 px wide screen,
     * contentMaxWidth is 1080 - 3 * 40 = 960 px. summaryView, imageContainer, linkCardView and the
     * other views used by the bind helpers are not assigned in this constructor.
     */
    public BasePostsViewHolder(View view) {
        super(view);
        this.view = view;
        agreeContainer = (RelativeLayout) view.findViewById(R.id.rl_lilff_function_1);
        agreeTextView = (TextView) view.findViewById(R.id.tv_lilff_function_1);

        commentContainer = (RelativeLayout) view.findViewById(R.id.rl_lilff_function_2);
        commentTextView = (TextView) view.findViewById(R.id.tv_lilff_function_2);

        shareContainer = (RelativeLayout) view.findViewById(R.id.rl_lilff_function_3);
        shareTextView = (TextView) view.findViewById(R.id.tv_lilff_function_3);
        actionLayout = (LinearLayout) view.findViewById(R.id.ll_lilff_action);

        if (view != null) {
            final DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            contentMaxWidth = displayMetrics.widthPixels - density * 40;
        }
        // Converted once here, so later code never converts these limits again.
        imageMaxWidth = DisplayUtils.dp2px(view.getContext(), imageMaxWidth);
        imageMaxHeight = DisplayUtils.dp2px(view.getContext(), imageMaxHeight);
        imageSpacing = DisplayUtils.dp2px(view.getContext(), imageSpacing);

    }

    @Override
    public void bindData(Context context, MixFeedItemBvo item, User mUser) {
        Logger.d(TAG, "setData is called");
        super.bindData(context, item, mUser);
        commentCallbackHolder = MixFeedItemViewFactory.getItemClickListener(view);
        shareCallbackHolder = MixFeedItemViewFactory.getItemCallback(view);
        this.mixFeedItem = item;
        tempLayout = new LinearLayout(context);
        //获取Article
        article = item.getArticle();
        //设置帖子显示时间
        if (article != null) {
            // getUpdateTime is multiplied by 1000L before formatting, so the product is computed
            // in long arithmetic.
            timeView.setText(DateUtils.formatTime(this.article.getUpdateTime() * 1000L));
            //文章摘要
            bindSummary(article, context);
            //图片
            List<VideoBvo> videos = article.getVideos();
            // Videos take precedence over images, and only the first video is shown.
            if (videos != null && videos.size() > 0) {
                imageContainer.setVisibility(View.VISIBLE);
                VideoBvo videoBvo = videos.get(0);
                if (videoBvo != null) {
                    bindVideo(context, videoBvo.getImage(), videoBvo.getMp4(), article.getClipId(),
                            article.getId(), item.getPostion(), ActionLogs.getActionType(article), item, mUser);
                } else {
                    // A null first video clears the container but leaves it visible.
                    imageContainer.removeAllViews();
                }
            } else {
                // Without videos, the image ids decide between one sized image and a grid.
                List<String> imgUrlList = article.getImageIds();
                if (imgUrlList != null && imgUrlList.size() > 0) {
                    imageContainer.setVisibility(View.VISIBLE);
                    bindImages(context, imgUrlList);
                } else {
                    // Neither videos nor images hides the whole media area.
                    imageContainer.setVisibility(View.GONE);
                }
            }
            //文章或公告展示链接卡片信息
            bindLinkCard(context);
            //绑定点赞
            bindAgreeButton(context,item);
            //绑定评论数据
            bindCommentCount(context);
            //绑定分享
            bindShareCount(context);
        }
    }

    /**
     * Builds a CustomVideoView sized by orientation from the width and height held in the cover
     * URL. The URL must split on '.' into more than three parts, with parts 1 and 2 non-empty;
     * otherwise the container is left empty. Example: parts [a, 720, 1280, jpg] are portrait and
     * give 226 x 303 dp, while [a, 1280, 720, jpg] or equal sides give 330 x 194 dp. A non-numeric
     * size part throws NumberFormatException out of this method.
     */
    protected void bindVideo(Context context, final String imageUrl, String mp4Url, String clipId, String id,
            int pos, ActionLogs.ActionType actionType, MixFeedItemBvo mixFeedItem, User user) {
        // Cleared first, so a recycled row never keeps the previous item's player or images.
        imageContainer.removeAllViews();//清空view
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageUrlBuilder.getSizedUrl(imageUrl, imageMaxWidth, imageMaxHeight);
        // The dot is escaped because split takes a regular expression; an unescaped dot would
        // match every character.
        String[] sizeParts = imageUrl.split("\\.");//按照“.”分隔开，取出图片宽高
        if (sizeParts!=null&&sizeParts.length>3){
            String str1 = sizeParts[1];//宽
            String str2 = sizeParts[2];//高
            if(!TextUtils.isEmpty(str1)&&!TextUtils.isEmpty(str2)){
                int imgWidth = Integer.parseInt(str1);//宽
                int imgHeight = Integer.parseInt(str2);//高
                CustomVideoView jcVideo = new CustomVideoView(context);//视频view
                int width, height;
                // Portrait when width is less than height. Any other parsed pair, including
                // square, takes the landscape size.
                if (imgWidth < imgHeight) {//竖图
                    width = DisplayUtils.dp2px(context,226f);
                    height = DisplayUtils.dp2px(context,303f);
                } else if (imgWidth >= imgHeight) {//横图
                    width = DisplayUtils.dp2px(context,330f);
                    height = DisplayUtils.dp2px(context,194f);
                } else {
                    width = 0;
                    height = 0;
                }
                // subjectId stays empty when the item has no subject. It is passed to both the
                // click listener and the tracking stamp.
                String from = mixFeedItem.getFrom();
                TopicListBean tab = mixFeedItem.getSubject();
                String subjectId = "";
                if (tab != null) {
                    subjectId = tab.getSubjectId();
                }
                jcVideo.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                jcVideo.setId(R.id.item_video_player);
                // The click listener receives the ids, subject, source, user and mp4 URL it needs
                // to act on a tap.
                jcVideo.setOnClickListener(
                        new MediaItemVideoBarOnClickListener(this, clipId, id, subjectId, from, user, jcVideo,
                                context, mp4Url));
                // The thumbnail is requested at the player's final pixel size, not at the holder's
                // image limits.
                jcVideo.setThumb(ImageUrlBuilder.getSizedUrl(imageUrl, width, height));
                // Mute state follows the app-wide video setting at bind time.
                jcVideo.setMute(zhiyueModel.getSystemManagers().isVideoMute());
                jcVideo.setUp(mp4Url);
                // Tracking stamp built from the same source string the listener receives; see
                // buildTrackParams.
                jcVideo.setArticleStamp(buildTrackParams(clipId, id, subjectId, from, user));
                jcVideo.setVideoCommitInfo(clipId, id, from);
                jcVideo.setBackgroundResource(R.color.bg_white);
                imageContainer.setBackgroundResource(R.color.bg_white);
                imageContainer.addView(jcVideo);
                // The container is resized to the player so the row's height matches the chosen
                // orientation.
                imageContainer.setLayoutParams(new LinearLayout.LayoutParams(width , height));
            }
        }
    }

    /**
     * 链接卡片
     */
    protected void bindLinkCard(Context context) {
        /**
         * 外链点击流程设置
         */
        ItemLink itemLink = this.article.getItemLink();
        // The card is shown only when the link URL is not blank; a link object with a blank URL
        // hides it like a null link.
        if (itemLink != null && StringUtils.isNotBlank(itemLink.getLinkUrl())) {
            linkCardContainer.setVisibility(View.VISIBLE);
            linkCardView.setTitleAndUrl(itemLink.getLinkTitle(),itemLink.getLinkUrl());
            linkCardView.setPic(itemLink.getLinkImg());
            linkCardView.setLinkType(itemLink.getLinkType());
            // The listener keeps the ItemLink and context for the click.
            linkCardView.setOnClickListener(new LinkCardClickListener(this, itemLink, context));
        } else {
            linkCardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定分享数量
     * @param context
     */
    protected void bindShareCount(final Context context) {
        // A zero count shows the text label; other counts go through StringUtils.formatCount.
        int shares = article.getStat().getShares();
        if (shares == 0) {
            shareTextView.setText("分享");
        } else {
            shareTextView.setText(StringUtils.formatCount(shares));
        }

        // The listener is replaced on every bind so it always acts for the current post.
        shareContainer.setOnClickListener(new ShareClickListener(this, context));
        // Gives the shared static manager a callback that holds this post's ArticleBvo.
        shareSNSManager.setShareListener(new ShareCallback(article));
    }

    /**
     * 分享数字
     * @param context
     */
    public void bindShareCountText(final Context context) {
        // Same as bindShareCount except that a non-zero count is shown as the plain number from
        // String.valueOf instead of formatCount.
        int shares = article.getStat().getShares();
        if (shares == 0) {
            shareTextView.setText("分享");
        } else {
            shareTextView.setText(String.valueOf(shares));
        }

        shareContainer.setOnClickListener(new ShareClickListener(this, context));
        shareSNSManager.setShareListener(new ShareCallback(article));
    }

    /**
     * 只有分享图标
     * @param view
     * @param context
     */
    public void setShareListener(View view,  final Context context){
        // Attaches the share click to any given view and leaves the count text untouched.
        view.setOnClickListener(new ShareClickListener(this, context));
        shareSNSManager.setShareListener(new ShareCallback(article));
    }

    /**
     * 分享图标点击
     */
    public void setShareListenerAlt(View view,  final Context context){
        // Does the same as setShareListener for another view.
        view.setOnClickListener(new ShareClickListener(this, context));
        shareSNSManager.setShareListener(new ShareCallback(article));
    }

    /**
     * 清空实体bean
     */
    private void resetEiBeans() {
        // Each bean is nulled and then replaced with a new empty instance, so later code sees
        // non-null, empty beans.
        eiData = null;
        eiData = new EiDataBean();
        eiSource = null;
        eiSource = new EiSourceBean();
        eventInfo = null;
        eventInfo = new EventInfoBean();
        eiST = null;
        eiST = new EiSTBean();
    }

    /**
     * 展示评论数量
     */
    protected void bindCommentCount(Context context) {
        // A zero count shows the text label. The listener also receives the count read here.
        int comments = article.getStat().getComments();
        if (comments == 0) {
            commentTextView.setText("评论");
        } else {
            commentTextView.setText(StringUtils.formatCount(comments));
        }
        commentContainer.setOnClickListener(new CommentClickListener(this, context, comments));
    }

    /**
     * 点赞
     */
    protected void bindAgreeButton(final Context context, final MixFeedItemBvo model) {
        //点赞数量
        setAgrees(article.getStat().getAgrees());
        // The icon reflects the article's agreed flag at bind time.
        if (article.isAgreed()) {
            agreeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.agree_icon_down, 0, 0, 0);
        } else {
            agreeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_agree_1, 0, 0, 0);
        }
        // The listener gets the feed item as well as the context.
        agreeContainer.setOnClickListener(new AgreeClickListener(this, context, model));
    }

    /**
     *  绑定点赞数据
     * @param context
     * @param model
     */
    protected void bindAgreeButtonAlt(final Context context, final MixFeedItemBvo model) {
        //点赞数量
        setAgrees(article.getStat().getAgrees());
        // Differs from bindAgreeButton only in the click listener class.
        if (article.isAgreed()) {
            agreeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.agree_icon_down, 0, 0, 0);
        } else {
            agreeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_agree_1, 0, 0, 0);
        }
        agreeContainer.setOnClickListener(new AltAgreeClickListener(this, context, model));
    }

    /**
     * 点赞效果
     */
    protected void bindAgreeIcon(Context context, MixFeedItemBvo model, ImageView image, TextView textView) {
        // Styles a separate icon and label pair: blue text with the pressed icon when agreed, grey
        // text otherwise.
        if (article.isAgreed()) {
            image.setImageResource(R.drawable.agree_icon_down);
            textView.setTextColor(Color.parseColor("#1283FF"));
        } else {
            image.setImageResource(R.drawable.icon_agree_2);
            textView.setTextColor(Color.parseColor("#999999"));
        }
        // The listener receives both views so it can restyle them after a tap.
        image.setOnClickListener(new AgreeIconClickListener(this, context, image, textView, model));
    }

    /**
     * 展示摘要
     */

    protected void bindSummary(ArticleBvo article, Context context) {
        /**
         * 客户端摘要控制
         */
        String summary = article.getSummary();
        // A blank summary hides both the summary and the expand control.
        if (StringUtils.isNotBlank(summary)) {
            summaryView.setVisibility(View.VISIBLE);
            // Only a MentionTextView gets spans; any other TextView gets the raw summary.
            if (summaryView instanceof MentionTextView) {
                // Precedence: a vote URL with videos, then a vote URL with images, then a pinned
                // post, then plain mention text. A pinned post with a vote URL and media therefore
                // takes a media branch.
                if (!TextUtils.isEmpty(article.getVoteUrl()) && article.getVideos() != null
                        && article.getVideos().size() > 0) {
                    Logger.d("BasePostsViewHolder:", "投票且视频不为空");
                    //点击相直接看视频
                    bindSummaryWithVideoLink(context, summary, article);
                } else if (!TextUtils.isEmpty(article.getVoteUrl()) && article.getImageIds() != null
                        && article.getImageIds().size() > 0) {
                    //点击相直接看图片
                    bindSummaryWithPhotoLink(context, summary, article);
                    Logger.d("BasePostsViewHolder:", "投票且图片不为空");
                        /*
                         * 处理置顶
                         */
                } else if (article != null && article.getPin() > 0) {
                    bindTruncatedSummary(context, summary, article);
                } else {
                    // Default path: mention spans plus three-line truncation.
                    bindMentionSummary(context, summary, article.getAtUsers());
                }
            } else {
                summaryView.setText(summary);
            }
        } else {
            summaryView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);
        }

    }

    /**
     * 分享
     *
     * @param context
     * @param article
     */
    protected void shareArticle(Context context, Article article) {
        // Returns quietly when there is no context or article.
        if (context == null || article == null) {
            return;
        }
        // A share flag of 0 blocks sharing with a toast and opens no dialog.
        if (article.getShare() == 0) {
            ToastUtils.show(context, "本帖暂不支持分享");
            return;
        }
        List<ImageInfo> imageInfoList = null;
        String weiboShareTxt;
        ShareInfo2 share;
        // When social-share data exists, its title, description, URL, image and Weibo text are
        // used; otherwise the values come from the article itself.
        if (article != null && article.getSocialShare() != null) {
            imageInfoList = ShareInfo2.createImageInfo(article.getSocialShare().getImage());
            share = new SmsShareInfo("", article.getSocialShare().getTitle(), article.getId(),
                    article.getItemId(), article.getSocialShare().getDesc(),
                    0, article.getSocialShare().getUrl(), imageInfoList,
                    null, ZhiyueApplication.getInstance().getAppConfigForCurrent().getShareExtra());
            weiboShareTxt = article.getSocialShare().getWeiboDesc();
        } else {
            // The fallback takes its images from the article content's image infos.
            imageInfoList = article.getContent().getImageInfos();
            String shareTitle = article.getTitle();
            // A blank title becomes the creator's name, or the admin label when there is no
            // creator, followed by "的动态——" and the community host. Example: creator name A gives
            // "A的动态——" plus the host.
            if (StringUtils.isBlank(shareTitle)){
                if (null!=article.getCreator()){
                    shareTitle = article.getCreator().getName() + "的动态——" + ZhiyueApplication.getInstance().getCommunityHost();
                }else {
                    shareTitle = "管理员" + "的动态——" + ZhiyueApplication.getInstance().getCommunityHost();
                }
            }else {
                // A non-blank title gets the host appended only when getCat returns 11.
                if (article.getCat() == 11) {
                    shareTitle += "——" + ZhiyueApplication.getInstance().getCommunityHost();
                }
            }
            share = new SmsShareInfo("", shareTitle, article.getId(),
                    article.getItemId(), article.getShareText(), 0,
                    article.getShareUrl(), imageInfoList, null,
                    ZhiyueApplication.getInstance().getAppConfigForCurrent().getShareExtra());
            weiboShareTxt = article.getWeiboShareText();
        }
        // The first image, if any, becomes the share image through the article transform's URL
        // builder.
        if (imageInfoList != null && !imageInfoList.isEmpty()) {
            ImageInfo imageInfo = imageInfoList.get(0);
            share.setImageUrl(ZhiyueApplication.getInstance().getArticleTransform()
                    .getImageUrl(imageInfo.getImageId(), imageInfo));
        }
        // Created lazily on first share and then reused by this holder.
        if (shareHelper == null)
            shareHelper = new ShareChannelHelper(context);
        List<ShareChannel> channels = shareHelper.getChannels();
        // The context is cast to Activity for its layout inflater, so a non-Activity context
        // throws ClassCastException here.
        ShareDialog.show(ZhiyueApplication.getInstance(), context, ((Activity) context).getLayoutInflater(), channels, share, 0, null,
                null, 1, false, "", weiboShareTxt);
    }

    /**
     * 跳转帖子详情
     *
     * @param context
     * @param item
     * @param article
     */
    protected void openArticle(Context context, MixFeedItemBvo item, ArticleBvo article, boolean openImmersive,
            MixFeedItemViewFactory.FeedItemOptions options) {
        // The opener is built before the deleted check; a deleted post only shows a toast and
        // opens nothing.
        ArticleOpener opener = new ArticleOpener((Activity) context, item, options);
        if (article.isDeleted()) {
            ToastUtils.show(context, "原文已删除，无法查看");
        } else {
            opener.open(article.getItemId(), true, 0, 0, openImmersive);
        }
    }

    /**
     * 跳转文章详情
     * @param context
     * @param article
     * @param openImmersive
     *
     * */
    protected void openArticleDetail(Context context, ArticleBvo article, boolean openImmersive) {
        // Same as openArticle but with no feed item or options passed to the opener.
        ArticleOpener opener = new ArticleOpener((Activity) context);
        if (article.isDeleted()) {
            ToastUtils.show(context, "原文已删除，无法查看");
        } else {
            opener.open(article.getItemId(), true, 0, 0, openImmersive);
        }
    }

    /**
     * 跳转到评论
     *
     * @param context
     * @param article
     * @param openImmersive
     */
    protected void openArticleComment(Context context, ArticleBvo article, boolean openImmersive) {
        // toComment makes the opener's link parameter ask for the comment section instead of the
        // top of the post.
        CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
        param.toComment = true;
        ArticleOpener opener = new ArticleOpener((Activity) context, param);
        if (article.isDeleted()) {
            ToastUtils.show(context, "原文已删除，无法查看");
        } else {
            opener.open(article.getItemId(), true, 0, 0, openImmersive);
        }
    }

    /**
     * 设置文字信息
     *
     * @param agrees
     */
    protected void setAgrees(final int agrees) {
        // Zero shows the text label; other counts go through formatCount.
        if (agrees == 0) {
            agreeTextView.setText("点赞");
        } else {
            agreeTextView.setText(StringUtils.formatCount(agrees));
        }
    }

    /**
     * Lays out one image sized from its id, or a grid of up to nine thumbnails. The one-image path
     * needs an id containing '.' that splits into more than three parts; otherwise nothing is
     * added. With two or more ids, a three-column grid is built, except that exactly four ids form
     * a two-by-two block.
     */
    protected void bindImages(final Context context, List<String> imageIdss) {
        Logger.d(TAG, "imageSize = " + imageIdss.size());
        imageContainer.removeAllViews();
        Logger.d(TAG, "run is called");
        // Exactly one id takes the single-image path. Two or more take the grid.
        if (imageIdss != null && imageIdss.size() > 0 && imageIdss.size() == 1) {
            imageContainer.removeAllViews();
            final RoundImageView imageIcon = new RoundImageView(context);
            // 图片id中带有宽高信息
            if (imageIdss.get(0).contains(".")){
                // Parts 1 and 2 are read as width and height. A non-numeric part throws out of
                // this method.
                String[] imageUrl = imageIdss.get(0).split("\\.");
                if (imageUrl!=null&&imageUrl.length>0&&imageUrl.length>3){
                    int imgWidth =  Integer.valueOf(imageUrl[1]);
                    int imgHeight = Integer.valueOf(imageUrl[2]);

                    // The width-to-height ratio is used to scale the landscape height when the
                    // width is capped.
                    double scale = (double) imgWidth/(double)imgHeight;
                    // Landscape example: 800 x 400 gives scale 2.0, and since 800 > 452 the size
                    // is 226 dp by (int)(452 / 2.0) / 2 = 113 dp. A 400 x 200 image is halved to
                    // 200 x 100 dp.
                    if (imgWidth > imgHeight) {//横图
                        if (imgWidth>452){
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,226), DisplayUtils.dp2px(context,(int)(452/scale)/2)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,226), DisplayUtils.dp2px(context,(int)(452/scale)/2)));
                        }else{
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth/2), DisplayUtils.dp2px(context,imgHeight/2)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth/2), DisplayUtils.dp2px(context,imgHeight/2)));
                        }
                    } else if (imgWidth < imgHeight) {//竖图
                        // Portrait: a height over 606 is fixed at 303 dp, with the width capped at
                        // 452 before halving. Example: 300 x 900 gives 150 x 303 dp, and 500 x 600
                        // takes the next branch and gives 226 x 300 dp.
                        if (imgHeight>606){
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,(imgWidth>452?452:imgWidth)/2), DisplayUtils.dp2px(context,303)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth>452?452/2:imgWidth/2), DisplayUtils.dp2px(context,303)));
                        }else if (imgWidth>452){
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,226), DisplayUtils.dp2px(context,imgHeight/2)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,226), DisplayUtils.dp2px(context,imgHeight/2)));
                        }else{
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth/2), DisplayUtils.dp2px(context,imgHeight/2)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth/2), DisplayUtils.dp2px(context,imgHeight/2)));
                        }
                    } else {//方图
                        // Square images over 452 become 226 x 226 dp, inside a container 12 dp
                        // taller.
                        if (imgWidth>452){
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,226), DisplayUtils.dp2px(context,226)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,226), DisplayUtils.dp2px(context,226+12)));
                        }else {
                            imageIcon.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth/2), DisplayUtils.dp2px(context,imgHeight/2)));
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,imgWidth/2), DisplayUtils.dp2px(context,imgHeight/2)));
                        }

                    }
                    // Square corners, a grey placeholder background and centre crop for the single
                    // image.
                    imageIcon.setType(1);
                    imageIcon.setBorderRadius(0);
                    imageIcon.setBackgroundResource(R.color.bg_gray2);
                    imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The single image is loaded from its original URL, not a sized one.
                    ImageLoaderHelper.getInstance().displayImage(ImageUrlBuilder.getOriginalUrl(imageIdss.get(0)), imageIcon);
                    imageContainer.addView(imageIcon);

                    // The listener receives the whole id list to open the image.
                    imageIcon.setOnClickListener(new SingleImageClickListener(this, imageIdss, context));
                }
            }
        } else {
            imageContainer.removeAllViews();
            // Column width is a third of the screen width after the parent's paddings and a 12 px
            // allowance. Example: a 1080 px screen with 30 px padding on each side gives (1080 -
            // 60 - 12) / 3 = 336 px.
            final int imageWidth = (DisplayUtils.getScreenWidth(context) - imageParentLayout.getPaddingRight()
                    - imageParentLayout.getPaddingLeft() - 12) / 3;
            Logger.d(TAG, "width = " + imageWidth);
            final List<String> imageUrls = new ArrayList<String>();
            int i = 0;
            // i counts only the views created, so it caps at 9 and then sets the grid's rows.
            for (String id : imageIdss) {
                // Ids past the ninth add only a URL for the viewer and create no view; i stays at
                // 9.
                if (i >= 9) {
                    imageUrls.add(ImageUrlBuilder.getSizedUrl(id, width, 0));
                } else {
                    // The viewer URL uses the screen width and a height of 0, while the thumbnail
                    // below loads the raw id at the cell size.
                    imageUrls.add(ImageUrlBuilder.getSizedUrl(id, width, 0));
                    final RoundImageView imgView = new RoundImageView(context);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageWidth);
                    // With four images, indices 2 and 3 use a two-column layout and land at row 1,
                    // columns 0 and 1. Indices 0 and 1 give the same positions under the
                    // three-column rule.
                    if (imageIdss.size() == 4 && i == 2) {
                        lp.setMargins((imageWidth + DisplayUtils.dp2px(context, 3)) * (i % 2),
                                (imageWidth + DisplayUtils.dp2px(context, 3)) * (i / 2), 0, 0);
                    } else if (imageIdss.size() == 4 && i == 3) {
                        lp.setMargins((imageWidth + DisplayUtils.dp2px(context, 3)) * (i % 2),
                                (imageWidth + DisplayUtils.dp2px(context, 3)) * (i / 2), 0, 0);
                    } else {
                        // General three-column placement with a 3 dp gap. Example: i = 4 gives
                        // column 4 % 3 = 1 and row 4 / 3 = 1.
                        lp.setMargins((imageWidth + DisplayUtils.dp2px(context, 3)) * (i % 3),
                                (imageWidth + DisplayUtils.dp2px(context, 3)) * (i / 3), 0, 0);
                    }
                    imgView.setLayoutParams(lp);
                    imgView.setType(1);
                    imgView.setBorderRadius(0);
                    imgView.setBackgroundResource(R.color.bg_gray2);
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Logger.d(TAG, id);
                    ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance();
                    // Thumbnails are loaded square at the cell size.
                    imageLoader.loadImage(imgView, id, imageWidth, imageWidth, null);

                    imageContainer.addView(imgView);
                    // The index tag lets the shared grid listener tell which cell was tapped.
                    // Every listener holds the same imageUrls list, which is complete once the
                    // loop ends.
                    imgView.setTag(R.id.image_delete, i);
                    imgView.setOnClickListener(new GridImageClickListener(this, context, imageUrls));
                    i++;
                }
            }
            //改变图片容器高度，根据图片位置数量
            if (i == 4) {
                imageContainer.setLayoutParams(new LinearLayout.LayoutParams(imageWidth * 2,
                        (imageWidth + DisplayUtils.dp2px(context, 3)) * (i % 3 == 0 ? i / 3 : i / 3 + 1)));
            } else {
                imageContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (imageWidth + DisplayUtils.dp2px(context ,3)) * (i % 3 != 0 ? i / 3 + 1 : i / 3)));
            }
        }
    }

    /**
     * Any exception while building is printed and turns into a null return, so callers must handle
     * null.
     */
    protected Article buildArticle(ArticleBvo articleBvo) {
        HtmlParserImpl htmlParser = ZhiyueApplication.getInstance().getHtmlParserImpl();
        Article article = null;
        try {
            article = ArticleBuilder.make(articleBvo,
                    new ArticleAbstractTransform(htmlParser.getSize(), htmlParser), htmlParser,
                    ZhiyueApplication.getInstance().getModel().getMaxArticleImageWidth());
        } catch (Exception e) {
            e.printStackTrace();
            article = null;
        }
        return article;
    }

    /**
     * Appends a two-character placeholder and a four-character link label to the summary, covers
     * the placeholder with an icon span, and makes the label clickable and coloured. Example:
     * summary "hello" gives text of length 11; the icon covers indices 5 to 7, and the click and
     * colour spans cover 7 to 11.
     */
    protected void bindSummaryWithPhotoLink(final Context context, final String summary,
            ArticleBvo articleBvo) {

        try {
            String text = "";
            // A pinned post with an empty title is prefixed with the pinned label and a space, and
            // that label is later covered by the pin icon.
            if (articleBvo.getPin() > 0 && TextUtils.isEmpty(articleBvo.getTitle())) {
                text = "置顶 " + summary + "IV查看图片";
            } else {
                text = summary + "IV查看图片";
            }
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(text);
            // The pin icon span covers only the two label characters at the start; the space after
            // them stays as text.
            if (articleBvo.getPin() > 0 && TextUtils.isEmpty(articleBvo.getTitle())) {
                Drawable d = context.getResources().getDrawable(R.drawable.icon_stick);

                d.setBounds(0, 0, d.getMinimumWidth() - DisplayUtils.dp2px(context,1), d.getMinimumHeight()-DisplayUtils.dp2px(context,1));//这里用来设置图标之间的分隔距离，这里我设置1dp的距离，数字越大间隔越大
                CenterImageSpan span = new CenterImageSpan(d);
                CharSequence spanStr = "置顶";
                sb.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            Drawable d = context.getResources().getDrawable(R.drawable.lookphoto);
            d.setBounds(0, 0, d.getMinimumWidth() - DisplayUtils.dp2px(context ,1) , d.getMinimumHeight()-DisplayUtils.dp2px(context ,1));//这里用来设置图标之间的分隔距离，这里我设置1dp的距离，数字越大间隔越大
            CenterImageSpan span = new CenterImageSpan(d);
            // Offsets count from the end, so they stay right whatever the summary length or
            // prefix.
            sb.setSpan(span, text.length() - 6, text.length() - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // 设置clickSpan
            sb.setSpan(new PhotoLinkClickSpan(this, context), text.length() - 4, text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#728FC2")), text.length() - 4, text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            for (int j = 0; article.getAtUsers() != null && j < article.getAtUsers().size(); j++) {
                AtUser atUser = article.getAtUsers().get(j);

                if (atUser != null) {
                    atUser.getId();
                    String thename = atUser.getName();
                    // A mention is matched by the first occurrence of "@name " with a trailing
                    // space. The span covers "@name" without the space. A name written with no
                    // space after it, or a second mention of the same user, gets no span.
                    int start = text.toString().indexOf("@" + thename + " ");
                    if (start != -1) {
                        sb.setSpan(new PhotoMentionClickSpan(this), start, start + ("@" + thename).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            ((MentionTextView) summaryView).setText(sb);
            summaryView.setMovementMethod(MentionLinkMovementMethod.getInstance());
            // The line estimate uses only the summary and contentMaxWidth. Example: 3000 px over
            // 960 px gives ceil(3.125) = 4 lines, so the view is cut to three lines with an
            // ellipsis and the expand control is shown; 2000 px gives 3 lines and no cut.
            int cCount = (int) Math
                    .ceil(summaryView.getPaint().measureText(summary) / contentMaxWidth);
            if (cCount <= 3) {
                summaryView.setLineSpacing(7, 1.0f);
                expandView.setVisibility(View.GONE);
            }else{
                summaryView.setLineSpacing(12, 1.0f);
                summaryView.setMaxLines(3);
                summaryView.setEllipsize(TextUtils.TruncateAt.END);
                expandView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Logger.e(TAG, "e=" + e);
        }
    }

    /**
     * Works like bindSummaryWithPhotoLink, but the click span receives the ArticleBvo and maxLines
     * is set to 4 before the line check.
     */
    protected void bindSummaryWithVideoLink(final Context context, String summary,
            ArticleBvo articleBvo) {
        try {
            String text = "";
            if (articleBvo.getPin() > 0 && TextUtils.isEmpty(articleBvo.getTitle())) {
                text = "置顶 " + summary + "IV查看视频";
            } else {
                text = summary + "IV查看视频";
            }
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(text);
            if (articleBvo.getPin() > 0 && TextUtils.isEmpty(articleBvo.getTitle())) {
                Drawable d = context.getResources().getDrawable(R.drawable.icon_stick);

                d.setBounds(0, 0, d.getMinimumWidth() - DisplayUtils.dp2px(context,1), d.getMinimumHeight()-DisplayUtils.dp2px(context,1));//这里用来设置图标之间的分隔距离，这里我设置1dp的距离，数字越大间隔越大
                CenterImageSpan span = new CenterImageSpan(d);
                CharSequence spanStr = "置顶";
                sb.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            Drawable d = context.getResources().getDrawable(R.drawable.lookphoto);
            d.setBounds(0, 0, d.getMinimumWidth() - DisplayUtils.dp2px(context,1), d.getMinimumHeight()-DisplayUtils.dp2px(context,1));//这里用来设置图标之间的分隔距离，这里我设置1dp的距离，数字越大间隔越大
            CenterImageSpan span = new CenterImageSpan(d);
            sb.setSpan(span, text.length() - 6, text.length() - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // 设置clickSpan
            sb.setSpan(new VideoLinkClickSpan(this, context, articleBvo), text.length() - 4, text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#728FC2")), text.length() - 4, text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (article.getAtUsers() != null) {
                for (int j = 0; j < article.getAtUsers().size(); j++) {
                    AtUser atUser = article.getAtUsers().get(j);

                    if (atUser != null) {
                        atUser.getId();
                        String thename = atUser.getName();
                        // Same mention matching rule as in bindSummaryWithPhotoLink.
                        int start = text.toString().indexOf("@" + thename + " ");
                        if (start != -1) {
                            sb.setSpan(new VideoMentionClickSpan(this), start, start + ("@" + thename).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
                ((MentionTextView) summaryView).setText(sb);
                summaryView.setMovementMethod(MentionLinkMovementMethod.getInstance());
                // A limit of 4 lines stays for short text; long text is lowered to 3 below.
                summaryView.setMaxLines(4);
                int cCount = (int) Math
                        .ceil(summaryView.getPaint().measureText(summary) / contentMaxWidth);
                if (cCount <= 3) {
                    summaryView.setLineSpacing(7, 1.0f);
                    expandView.setVisibility(View.GONE);
                }else{
                    summaryView.setLineSpacing(12,1.0f);
                    summaryView.setMaxLines(3);
                    summaryView.setEllipsize(TextUtils.TruncateAt.END);
                    expandView.setVisibility(View.VISIBLE);
                }

        } catch (Exception e) {
            Logger.e(TAG, "e=" + e);
        }

    }

    /**
     * 摘要中加上提及用户的功能
     *
     */
    protected void bindTruncatedSummary(final Context context, String summary,
            final ArticleBvo articleBvo) {
        // Cuts a summary to about three lines and adds a coloured "...全文" suffix. For a pinned
        // post without a title, the summary is prefixed with the pin label and icon. Mentions are
        // then linked in the text that remains.
        try {
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            String text = "";
            if (articleBvo.getPin() > 0 && TextUtils.isEmpty(articleBvo.getTitle())) {
                text = "置顶 " + summary;
            } else {
                text = summary;
            }
            // The measured width includes the pinned prefix when present.
            float textSize = summaryView.getPaint().measureText(text);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Available width is the display width minus the image parent's horizontal paddings,
            // not contentMaxWidth.
            int width1 = windowManager.getDefaultDisplay().getWidth() - imageParentLayout.getPaddingRight()
                    - imageParentLayout.getPaddingLeft();
            int cCount = (int) Math.ceil(textSize / width1);
            float textsize = summaryView.getTextSize();
            // Characters per line are estimated from the text size. Example: 1040 px at 40 px text
            // gives 26 characters.
            int num = (int) Math.ceil((float) width1 / textsize);
            if (!text.contains("\n")) {
                if (cCount > 3) {
                    // Keeps num * 3 - 6 characters, leaving room for the suffix. Example: num 26
                    // keeps 72. Text shorter than that throws, the exception is caught, and the
                    // view is left unchanged.
                    text = String.valueOf(text).substring(0, (num * 3 - 6)) + "...全文";
                    sb.clear();
                    sb.append(text);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#1283FF"));

                    // Only the last two characters of the suffix are coloured.
                    sb.setSpan(fcs, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    summaryView.setLineSpacing(7, 1.0f);
                    expandView.setVisibility(View.GONE);
                    sb.append(text);
                }
            } else {
                // Each newline becomes "[n]", and the split removes only the n. Example: "a\nb"
                // becomes "a[n]b", which splits into "a[" and "]b". Since this branch requires a
                // newline, there are always at least two pieces.
                text = text.replace("\n", "[n]");
                String[] tarr = text.split("(?<=\\[)n(?=\\])");
                text = truncateSummary(tarr, num, text);
                // Newlines are restored after the cut.
                text = text.replace("[n]", "\n");
                sb.clear();
                sb.append(text);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#1283FF"));
                if (text.endsWith("...全文")) {
                    sb.setSpan(fcs, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

            }
            // The pin icon is applied after truncation; the cut always keeps the start of the
            // text, so the prefix survives.
            if (articleBvo.getPin() > 0 && TextUtils.isEmpty(articleBvo.getTitle())) {
                Drawable d = context.getResources().getDrawable(R.drawable.icon_stick);
                d.setBounds(0, 0, d.getMinimumWidth() - DisplayUtils.dp2px(context ,1),
                        d.getMinimumHeight() - DisplayUtils.dp2px(context, 1));// 这里用来设置图标之间的分隔距离，这里我设置1dp的距离，数字越大间隔越大
                CenterImageSpan span = new CenterImageSpan(d);
                CharSequence spanStr = "置顶";
                sb.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Mentions are matched in the final text, so a mention removed or split by the cut
            // gets no span.
            for (int j = 0; article.getAtUsers() != null && j < article.getAtUsers().size(); j++) {
                AtUser atUser = article.getAtUsers().get(j);
                if (atUser != null) {
                    String theUserId = atUser.getId();
                    String thename = atUser.getName();
                    String temp = sb.toString();
                    int start = temp.indexOf("@" + thename + " ");
                    if (start != -1) {
                        sb.setSpan(new MentionClickSpan(this, context, theUserId), start,
                                start + ("@" + thename).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }

            }
            ((MentionTextView) summaryView).setText(sb);
            summaryView.setMovementMethod(MentionLinkMovementMethod.getInstance());
        } catch (Exception e) {
            Logger.e(TAG, "e=" + e);
        }

    }

    /**
     * Same cut as bindTruncatedSummary, without a pinned prefix. Text with no newline keeps num *
     * 3 - 7 characters before the suffix. The loop bound comes from atUse.
     */
    protected void bindMentionSummary(final Context context, String summary,
            final List<AtUser> atUse) {

        try {
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(summary);
            float textSize = summaryView.getPaint().measureText(summary);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // 减去间隙之后的正文可用宽度
            int width1 = windowManager.getDefaultDisplay().getWidth() - imageParentLayout.getPaddingRight()
                    - imageParentLayout.getPaddingLeft();
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            Logger.d(TAG, "屏幕宽度screenWidth2=" + screenWidth);
            Logger.d(TAG, "屏幕宽度最终screenWidth=" + width1);
            // 图文的行数
            int cCount = (int) Math.ceil(textSize / width1);
            Logger.d(TAG, "屏幕宽度cCount=" + cCount);
            // 一行可以显示的文字个数
            float textsize = summaryView.getTextSize();
            int num = (int) Math.ceil((float) width1 / textsize);
            Logger.d(TAG, "屏幕宽度num=" + num);
            // Text with a newline always goes through truncateSummary, whatever its measured
            // width, and keeps the current line spacing and expand state.
            if (summary.contains("\n")) {
                String text = summary.replace("\n", "[n]");
                String[] tarr = text.split("(?<=\\[)n(?=\\])");
                text = truncateSummary(tarr, num, text);
                text = text.replace("[n]", "\n");
                sb.clear();
                sb.append(text);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#1283FF"));
                if (text.endsWith("...全文")) {
                    sb.setSpan(fcs, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

            } else {

                if (cCount > 3) {
                    // Example: num 26 keeps 26 * 3 - 7 = 71 characters and then appends the
                    // suffix.
                    String text = String.valueOf(sb).substring(0, (num * 3 - 7)) + "...全文";
                    sb.clear();
                    sb.append(text);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#1283FF"));
                    sb.setSpan(fcs, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // Short text gets tighter spacing and no expand control, and is set uncut.
                    summaryView.setLineSpacing(7, 1.0f);
                    expandView.setVisibility(View.GONE);
                }

            }
            if (atUse != null && atUse.size() > 0) {
                for (int j = 0; j < atUse.size(); j++) {
                    AtUser atUser = article.getAtUsers().get(j);
                    if (atUser != null) {
                        String theUserId = atUser.getId();
                        String thename = atUser.getName();
                        int start = sb.toString().indexOf("@" + thename + " ");
                        if (start != -1) {
                            sb.setSpan(new MentionClickSpan(this, context, theUserId), start,
                                    start + ("@" + thename).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }

                }
            }
            ((MentionTextView) summaryView).setText(sb);
            summaryView.setMovementMethod(MentionLinkMovementMethod.getInstance());

        } catch (Exception e) {
            Logger.e(TAG, "e=" + e);
        }

    }

    /**
     * Chooses a cut point for text split at its line breaks, treating num as characters per line
     * and aiming for at most three lines. Each piece is compared against num, 2 * num or 3 * num -
     * 6. When content remains after the cut, "...全文" is appended with 6 characters reserved for
     * it; otherwise the text is cut with no suffix. It needs at least two pieces. Bounds past the
     * end of the text throw, and the callers catch that.
     */
    private String truncateSummary(String[] tarr, int num, String text) {
        // First piece fits on one line.
        if (tarr[0].length() <= num) {
            // Second piece also fits on one line.
            if (tarr[1].length() <= num) {
                if (tarr.length > 2) {
                    if (tarr[2].length() <= num) {
                        // A non-empty fourth piece means content continues past three lines, so a
                        // suffix is needed.
                        if (tarr.length > 3 && tarr[3].length() > 0) {
                            // When the third piece leaves fewer than 6 characters free, its line
                            // is cut at num - 6.
                            if (tarr[2].length() > num - 6) {
                                text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length() + num - 6))
                                        + "...全文";
                            } else {
                                text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length() + tarr[2].length()))
                                        + "...全文";
                            }
                        } else {
                            // Three pieces, or an empty fourth: keep the first three without a
                            // suffix.
                            text = String.valueOf(text).substring(0,
                                    (tarr[0].length() + tarr[1].length() + tarr[2].length()));
                        }
                    } else {
                        // Third piece runs longer than a line: cut it at num - 6 and add the
                        // suffix.
                        text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length() + num) - 6)
                                + "...全文";
                    }
                } else {
                    // Only two short pieces: keep both without a suffix.
                    text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length()));
                }
            } else {
                // Second piece spans a second line, so only two lines are left for it.
                if (tarr[1].length() > num && tarr[1].length() <= 2 * num) {
                    if (tarr.length > 2 && tarr[2].length() > 0) {
                        // With more text after it, the second piece is cut at two lines minus 6 if
                        // it leaves no room for the suffix.
                        if (tarr[1].length() > 2 * num - 6) {
                            text = String.valueOf(text).substring(0, (tarr[0].length() + num * 2 - 6)) + "...全文";
                        } else {
                            text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length())) + "...全文";
                        }
                    } else {
                        text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length()));
                    }
                } else {
                    // Second piece runs past two lines: keep two lines of it minus 6.
                    text = String.valueOf(text).substring(0, (tarr[0].length() + num * 2) - 6) + "...全文";
                }
            }
        } else {
            // First piece spans more than one line but less than two.
            if (tarr[0].length() > num && tarr[0].length() < 2 * num) {
                if (tarr[1].length() > num) {
                    text = String.valueOf(text).substring(0, (tarr[0].length() + num - 6)) + "...全文";
                } else if (tarr.length > 2 && tarr[2].length() > 0) {
                    if (tarr[1].length() > num - 6) {
                        text = String.valueOf(text).substring(0, (tarr[0].length() + num - 6)) + "...全文";

                    } else {
                        text = String.valueOf(text).substring(0, (tarr[0].length() + num)) + "...全文";
                    }
                } else {
                    text = String.valueOf(text).substring(0, (tarr[0].length() + tarr[1].length()));
                }

            } else if (tarr[0].length() > 2 * num && tarr[0].length() < 3 * num - 6) {
                if (tarr[1].length() > 0) {
                    if (tarr[0].length() > 3 * num - 6) {
                        text = String.valueOf(text).substring(0, 3 * num - 6) + "...全文";

                    } else {
                        text = String.valueOf(text).substring(0, tarr[0].length()) + "...全文";
                    }
                } else {
                    text = String.valueOf(text).substring(0, tarr[0].length());
                }
            } else {
                // Any other case, such as a first piece of three lines or more, is cut at 3 * num
                // - 6. Example: num 26 gives 72.
                text = String.valueOf(text).substring(0, 3 * num - 6) + "...全文";
            }
        }
        return text;

    }

    /**
     * 文章统计
     */
    public ActionLogs.ArticleListRequest buildTrackParams(String clipid, String itemId, String subjectId, String from,
            User user) {
        // Each known source string maps to its own notice source; hotArticle uses the trending
        // list.
        if (StringUtils.equals(from, "hotArticle")) {
            return ActionLogs.buildStamp("o", ActionLogs.NoticeSource.TRENDINGLIST, itemId,
                    ActionLogs.getArticleLabel(article));
        }
        if (StringUtils.equals(from, "profile")) {
            // A null user gives an empty id. The id is compared with the logged-in user's id to
            // choose between two profile sources.
            String userId = user != null ? user.getId() : "";
            return ActionLogs.buildStamp("o",
                    StringUtils.equals(userId, ZhiyueApplication.getInstance().getModel().getUserId())
                            ? ActionLogs.NoticeSource.VIPCENTER_OTHER : ActionLogs.NoticeSource.USER_ACTIVITYS, itemId,
                    ActionLogs.getArticleLabel(article));
        }

        if (StringUtils.equals(from, "from_article_posts")) {
            return ActionLogs.buildStamp("o", ActionLogs.NoticeSource.ARTICLEPOSTLIST, itemId,
                    ActionLogs.getArticleLabel(article));
        }

        // Any other source falls back to a clip stamp built from clipid, the bound article's item
        // id and subjectId.
        return ActionLogs.buildClipStamp(clipid, article.getItemId(), 0, subjectId);

    }

    public MixFeedItemBvo getMixFeedItem() {
        return this.mixFeedItem;
    }

    /**
     * Empty here; a subclass can override it.
     */
    protected void onBindArticle(ArticleBvo article) {

    }

    /**
     * 曝光按钮
     *
     * @param exposeBtnType
     */
    protected void bindExposeButton(Context context, TextView detailExposeBtn, int exposeBtnType, String itemId) {

        // A row without this button does nothing.
        if (detailExposeBtn == null) {
            return;
        }
        try {
            // Type 1 is an active blue button that opens the expose flow, type 2 is a grey
            // finished state with no action, and any other type hides the button.
            if (exposeBtnType == 1) {
                detailExposeBtn.setVisibility(View.VISIBLE);
                detailExposeBtn.setText("点我曝光");
                detailExposeBtn.setTextColor(Color.parseColor("#1283FF"));
                detailExposeBtn.setBackgroundResource(R.drawable.shape_ticket_btn_expose_blue);
                detailExposeBtn.setOnClickListener(new ExposeClickListener(this, context, itemId,detailExposeBtn));
            } else if (exposeBtnType == 2) {
                detailExposeBtn.setVisibility(View.VISIBLE);
                detailExposeBtn.setText("已曝光");
                detailExposeBtn.setTextColor(Color.parseColor("#999999"));
                detailExposeBtn.setBackgroundResource(R.drawable.shape_ticket_btn_expose_gray);
                // The click listener is cleared so a recycled view cannot keep an earlier item's
                // action.
                detailExposeBtn.setOnClickListener(null);
            } else {
                // 其他情况不显示
                detailExposeBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors while styling are logged and leave the button as it was.
            Logger.e(TAG, "exposeBtnType error ", e);
        }
    }

    /**
     * 状态刷新
     */

    protected void refreshBizState(final Context context, final String itemId, final TextView exposeTextView) {
        Logger.d(TAG, " bizRefresh  itemId : " + itemId);
        // Starts a BizStateTask for the item. Its callback gets the expose label to update when
        // the state comes back.
        new BizStateTask(this, itemId).setCallback(new BizStateCallback(this, context, exposeTextView)).execute();
    }

    /**
     * 分享回调
     */
    private static class ShareCallback implements ShareSNSManager.ShareActionListener {

        ArticleBvo articleBvo;

        public ShareCallback(ArticleBvo articleBvo) {
            this.articleBvo = articleBvo;
        }

        @Override
        public void onShare(ShareInfo shareInfo) {
            // Reports the share through ArticleShareTask with the article id, target and text from
            // the share info, and hands the result to ShareCountCallback.
            new ArticleShareTask(AppGlobals.zhiyueModel).share(shareInfo.getArticleId(), "",
                    shareInfo.getTarget(), shareInfo.getShareText(), null, 1,
                    new ShareCountCallback(this));

        }

        /**
         * Failed and cancelled shares do nothing.
         */
        @Override
        public void onShareFailed(ShareInfo shareInfo) {

        }

        @Override
        public void onShareCancelled(ShareInfo shareInfo) {

        }

    }


}
