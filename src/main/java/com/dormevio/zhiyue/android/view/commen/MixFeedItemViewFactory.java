/*
 * Turns one mixed-feed item into a list row: the layout is picked from the item's type string, a
 * view holder is built for that layout, and the holder is filled with the item's data. The three
 * resolveLayoutId methods map a MixFeedItemBvo to a layout id, and createViewHolder maps that
 * layout id to a holder. bindTypeSwitch hands the item a FeedItemCallback, and the item's
 * typeSwitch drives the bind methods here. Each bind method reads its holder back from
 * view.getTag(), so a view must carry the holder built for the layout its item resolves to.
 * Callbacks ride on the view as keyed tags, and article and ad rows get their click listeners set
 * here.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.dormevio.zhiyue.android.ad.tt.TtAdHolder;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.feed.LittleVideoHolder;
import com.dormevio.zhiyue.android.feed.PostsHolder;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.feed.SquareDynamicHolder;
import com.dormevio.zhiyue.android.feed.SubjectArticleViewHolder;
import com.dormevio.zhiyue.android.feed.TabloidHolder;
import com.dormevio.zhiyue.android.image.ImageDisplayHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.AppLog;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DrawableUtil;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.TextIndentUtils;
import com.dormevio.zhiyue.android.utils.TimeFormatter;
import com.dormevio.zhiyue.android.utils.ViewTouchUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.main.sub.FeedCardHolder;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.navigation.AreaNewsHolderView;
import com.dormevio.zhiyue.android.view.navigation.ArticleFeedItemView;
import com.dormevio.zhiyue.android.view.navigation.CorporateHolder;
import com.dormevio.zhiyue.android.view.navigation.CorporateHtmlHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedArticleHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedDynamicView;
import com.dormevio.zhiyue.android.view.navigation.FeedJobHolderView;
import com.dormevio.zhiyue.android.view.navigation.FeedResumeHolderView;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleHolderView;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleItemView;
import com.dormevio.zhiyue.android.view.navigation.MultiSubjectHolderView;
import com.dormevio.zhiyue.android.view.navigation.MultiUserHolderView;
import com.dormevio.zhiyue.android.view.navigation.MutualDistrictBinder;
import com.dormevio.zhiyue.android.view.navigation.MutualLabelHolder;
import com.dormevio.zhiyue.android.view.navigation.ShowFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.TicketHolderView;
import com.dormevio.zhiyue.android.view.navigation.TicketHolderView2;
import com.dormevio.zhiyue.android.view.navigation.TicketNewHolderView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * Holds the host activity and the shared model for the bind methods. Its static helpers store and
 * read callbacks as keyed view tags, so they work without a factory instance.
 */
public class MixFeedItemViewFactory {
    // 资源 id 仅用作 View tag 的 key
    public static int dynamicViewTagKey = R.layout.feed_dynamic_view;
    /**
     * The callback and click-listener keys are different ids, so each setTag(key, value) keeps its
     * own slot on the view and never overwrites the other tag.
     */
    public static int itemCallbackTagKey = R.drawable.andriod_meet_picture_like_alarm;
    public static int itemClickTagKey = R.drawable.andriod_meet_picture_like_back;
    /**
     * Height-to-width ratios for ad cover images. Large is used by template 1, medium by templates
     * 3 and 4, and tall by template 5.
     */
    public static float imageRatioLarge = 0.2609f;
    public static float imageRatioMedium = 0.192f;
    public static float imageRatioTall = 0.4267f;
    /**
     * Computed once when the class is initialised, from the screen width known at that time.
     * Example: a 1080 px screen at density 3 leaves 1080 - 90 = 990 px after the 30 dp margin, and
     * 0.2609 × 990 truncates to 258 px.
     */
    public static int wideImageHeight = (int) (imageRatioLarge * (ImageDisplayHelper.ImageOptions.screenWidth - DisplayUtils.dipToPx(ZhiyueApplication.getInstance(), 30f)));
    /**
     * Uses the full screen width with no margin. Example: 0.192 × 1080 = 207.36, which the int
     * cast truncates to 207 px.
     */
    public static int mediumImageHeight = (int) (imageRatioMedium * ImageDisplayHelper.ImageOptions.screenWidth);
    /**
     * Example: 0.4267 × 1080 = 460.836, which becomes 460 px.
     */
    public static int tallImageHeight = (int) (imageRatioTall * ImageDisplayHelper.ImageOptions.screenWidth);
    /**
     * Badge strings that bindArticleItem passes to ArticleClickListener. SHARE wins when the
     * article's share score is 1; otherwise TOP is used when the article is pinned.
     */
    String TOP = "top";
    String SHARE = "share";
    /**
     * Only the pair from the latest bindCallbacks call is kept here. The per-view copies live in
     * the view tags.
     */
    ItemCallback itemCallback;
    private ItemClickListener itemClickListener;
    int pendingHeight;
    int pendingWidth;
    Activity activity;
    ZhiyueModel zhiyueModel;
    /**
     * Kept for code in this package; no method shown here reads it.
     */
    MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle;
    DetailActionCallback detailCallback;
    private FeedActionCallback feedActionCallback;

    /**
     * With this constructor the type-switch handle, the detail callback and the feed action
     * callback stay null. bindTypeSwitch then sets no action-callback tag, because
     * setFeedActionCallback ignores a null callback.
     */
    public MixFeedItemViewFactory(Activity activity) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    /**
     * The feedActionCallback given here is attached to every view passed through bindTypeSwitch.
     */
    public MixFeedItemViewFactory(Activity activity, MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle, DetailActionCallback detailCallback, FeedActionCallback feedActionCallback) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        this.typeSwitchHandle = typeSwitchHandle;
        this.detailCallback = detailCallback;
        this.feedActionCallback = feedActionCallback;
    }

    /**
     * Writes both tags even when a value is null, so a null argument clears the earlier tag on a
     * recycled view.
     */
    private static void setItemCallbacks(View view, ItemCallback itemCallback, ItemClickListener itemClickListener) {
        if (view == null)
            return;
        view.setTag(itemCallbackTagKey, itemCallback);
        view.setTag(itemClickTagKey, itemClickListener);
    }

    /**
     * 给item设置action触发的base callback.
     */
    public static void setFeedActionCallback(View view, FeedActionCallback feedActionCallback) {
        // Does nothing for a null view or a null callback. A recycled view therefore keeps any
        // callback it was given before.
        if (view == null)
            return;
        if (feedActionCallback == null)
            return;

        view.setTag(dynamicViewTagKey, feedActionCallback);
    }

    /**
     * 返回item上绑定的base callback.
     */
    public static FeedActionCallback getFeedActionCallback(View view) {
        // The instanceof check returns null both when no tag exists and when the slot holds some
        // other type.
        if (view == null)
            return null;
        Object callback = view.getTag(dynamicViewTagKey);
        if (callback instanceof FeedActionCallback)
            return (FeedActionCallback) callback;
        return null;
    }

    /**
     * Looks the callback up under itemCallbackTagKey, the same key setItemCallbacks writes, and
     * returns null when the tag is missing or has another type.
     */
    public static ItemCallback getItemCallback(View view) {
        if (view != null) {
            Object itemCallbackObj = view.getTag(itemCallbackTagKey);
            if (itemCallbackObj != null && itemCallbackObj instanceof ItemCallback) {
                return (ItemCallback) itemCallbackObj;
            }
        }
        return null;
    }

    /**
     * Reads the tag stored under itemClickTagKey and returns null for a null view or a tag of
     * another type.
     */
    public static ItemClickListener getItemClickListener(View view) {
        if (view != null) {
            Object obj = view.getTag(itemClickTagKey);
            if (obj != null && obj instanceof ItemClickListener) {
                return (ItemClickListener) obj;
            }
        }
        return null;
    }

    /**
     * Returns null rather than this when data is null, so chained callers must check the result.
     */
    public MixFeedItemViewFactory bindTypeSwitch(View view, MixFeedItemBvo data, GenericListController.ItemPosition itemPosition, FeedItemOptions options) {
        if (data == null)
            return null;
        // The action callback is tagged on the view before dispatch, so holders bound during
        // typeSwitch can already find it through getFeedActionCallback.
        setFeedActionCallback(view, feedActionCallback);
        // The callback carries this factory, the options, the view and the position, so the item's
        // typeSwitch can reach the matching bind method here.
        data.typeSwitch(new FeedItemCallback(this, options, view, itemPosition, data));
        return this;
    }

    /**
     * Same as bindTypeSwitch; the alias keeps both entry names available to callers.
     */
    public MixFeedItemViewFactory bindItem(View view, MixFeedItemBvo data, GenericListController.ItemPosition itemPosition, FeedItemOptions options) {
        return bindTypeSwitch(view, data, itemPosition, options);
    }

    public MixFeedItemViewFactory bindView(View view, MixFeedItemBvo data, GenericListController.ItemPosition itemPosition, FeedItemOptions options) {
        return bindTypeSwitch(view, data, itemPosition, options);
    }

    /**
     * Delegates to bindCallbacks, so it also overwrites the factory's stored callback pair.
     */
    public MixFeedItemViewFactory bindClick(View view, ItemCallback itemCallback, ItemClickListener itemClickListener) {
        return bindCallbacks(view, itemCallback, itemClickListener);
    }

    /**
     * Instance-free wrapper over setCpcTagView with the same maxCount rule: 0 means no cap.
     */
    public static void bindCpcTags(Context context, LinearLayout layout, String tags, int maxCount) {
        setCpcTagView(context, layout, tags, maxCount);
    }

    /**
     * Stores the pair on the factory and on the view, then returns this so calls can be chained.
     */
    public MixFeedItemViewFactory bindCallbacks(View view, ItemCallback itemCallback, ItemClickListener itemClickListener) {
        this.itemCallback = itemCallback;
        this.itemClickListener = itemClickListener;
        setItemCallbacks(view, itemCallback, itemClickListener);
        return this;
    }

    /**
     * Assumes the view's tag is a LittleVideoHolder. Any other tag makes the cast throw
     * ClassCastException.
     */
    final void bindListData(View view, List<MixFeedItemBvo> data) {
        LittleVideoHolder tag = (LittleVideoHolder) view.getTag();
        tag.setData(data);
    }

    /**
     * Only detail and feedItem reach the holder. The position, clip, feed info and limit flag are
     * accepted but not used here.
     */
    final void bindDetailItem(View view, final GenericListController.ItemPosition itemPosition, VoArticleDetail detail, ClipMeta clip,
                              FeedInfoBvo feedInfo, int position, boolean removeAverageLimit, MixFeedItemBvo feedItem) {
        FeedCardHolder tag = (FeedCardHolder) view.getTag();
        tag.bindView(view, detail, feedItem);
    }

    /**
     * Builds the holder for a layout id that resolveLayoutIdFull returned. The bind methods later
     * cast view.getTag() to the same holder class, so both switches must stay in step when a
     * layout is added.
     */
    public GenericListController.ViewHolder createViewHolder(View view, int layoutId) {
        // The classic article row is the only holder filled by hand here. Its views are looked up
        // once so that bindArticleItem can reuse them on every recycle.
        if (layoutId == R.layout.nav_district_menu_feed_item) {

            FeedArticleHolder holder = new FeedArticleHolder();

            holder.imagesFrame = (FrameLayout) view.findViewById(R.id.ndmfi_ll_images);
            holder.imageCountLayout = (LinearLayout) view.findViewById(R.id.ndmfi_ll_image_count);
            holder.image1 = (ImageView) view.findViewById(R.id.ndmfi_riv_1);
            holder.videoIcon = (ImageView) view.findViewById(R.id.iv_ndmfi_video);
            holder.imagesCountText = (TextView) view.findViewById(R.id.ndmfi_tv_images_count);

            holder.avatarFrame = (FrameLayout) view.findViewById(R.id.ndmfi_fl_user_avatar);
            holder.userNameText = (TextView) view.findViewById(R.id.ndmfi_tv_user_name);
            holder.ticketLabelText = (TextView) view.findViewById(R.id.tv_ticket_label);
            holder.clipNameText = (TextView) view.findViewById(R.id.ndmfi_tv_clip_name);
            holder.avatarImage = (ImageView) view.findViewById(R.id.ndmfi_riv_user_avatar);
            holder.commentsCountText = (TextView) view.findViewById(R.id.ndmfi_tv_comments_count);
            holder.commentsIcon = (ImageView) view.findViewById(R.id.ndmfi_iv_comments_count);

            holder.titleText = (TextView) view.findViewById(R.id.ndmfi_tv_title);
            holder.titleFlagText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
            holder.titleFlagLeftText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag_left);//左侧标签
            holder.titleFlagImage = (ImageView) view.findViewById(R.id.ndmfi_iv_title_flag);//图片
            holder.keyText = (TextView) view.findViewById(R.id.ndmfi_tv_key);
            holder.guideBarImage = (ImageView) view.findViewById(R.id.img_guide_bar);
            holder.keyRootLayout = (LinearLayout) view.findViewById(R.id.ndmfi_ll_key_root);
            holder.contentText = (TextView) view.findViewById(R.id.ndmfi_tv_content);
            holder.textContentLayout = (RelativeLayout) view.findViewById(R.id.ndmfi_rl_text_content);
            holder.dynamicRootLayout = (LinearLayout) view.findViewById(R.id.ll_ndmfi_dynamic_root);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.ll_ndmfi_root);
            holder.dateText = (TextView) view.findViewById(R.id.ndmfi_tv_date);
            holder.dateText2 = (TextView) view.findViewById(R.id.ndmfi_tv_date2);
            holder.vipView = (VImageView) view.findViewById(R.id.iv_ndmdi_vip_v);
            //左下cpctag标签
            holder.pcptagLayout = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
            return holder;
        } else if (layoutId == R.layout.feed_item_multi_user) {
            // Most feed types wrap the inflated view in their own holder, which finds its own
            // child views. Some of them also take the activity.
            return new MultiUserHolderView((ViewGroup) view, activity);
        } else if (layoutId == R.layout.feed_item_multi_article) {
            return new MultiArticleHolderView((ViewGroup) view, activity);
        } else if (layoutId == R.layout.feed_item_multi_subject) {
            return new MultiSubjectHolderView((ViewGroup) view, activity);
        } else if (layoutId == R.layout.feed_item_universal) {
            return new ShowFeedHolder((ViewGroup) view, activity);
        } else if (layoutId == R.layout.layout_item_list_subject) {
            return new SubjectArticleViewHolder(view);
        } else if (layoutId == R.layout.layout_item_list_posts) {
            return new PostsHolder(view);
        } else if (layoutId == R.layout.secondhand_item_new) {
            return new FeedCardHolder(view, activity);
        } else if (layoutId == R.layout.item_square_new_dynamic) {
            //动态feed
            return new SquareDynamicHolder(view);
        } else if (layoutId == R.layout.item_square_tabloid) {
            //小报
            return new TabloidHolder(view);
        } else if (layoutId == R.layout.feed_item_multi_article_item) {
            return new MultiArticleItemView(view);
        } else if (layoutId == R.layout.item_little_video) {
            //小视频
            return new LittleVideoHolder(view);
        } else if (layoutId == R.layout.item_multi_mutual_label) {
            //多问多答的标签
            return new MutualLabelHolder(view);
        } else if (layoutId == R.layout.item_multi_mutual_question) {
            //多问多答的问答
            return new MutualLabelHolder(view);
        } else if (layoutId == R.layout.item_mutual_answer) {
            //多问多答的回答
            return new MutualDistrictBinder(view);
        } else if (layoutId == R.layout.nav_district_menu_feed_new_item) {
            return new ArticleFeedItemView(view, activity);
        } else if (layoutId == R.layout.item_area_news) {
            //小区新鲜事
            return new AreaNewsHolderView(view, activity);
        } else if (layoutId == R.layout.feed_item_corporate) {
            //企业
            return new CorporateHolder(view, activity);
        } else if (layoutId == R.layout.layout_ticket_list_item) {
            //商品列表
            return new TicketHolderView2(view, activity);
        } else if (layoutId == R.layout.item_toutiao_ad_item) {
            //头条广告
            return new TtAdHolder(view, activity);
        } else if (layoutId == R.layout.layout_feed_item_html) {
            //企业资讯
            return new CorporateHtmlHolder(view, activity);
        } else if (layoutId == R.layout.layout_job_list_item) {
            //职位
            return new FeedJobHolderView(view, activity);
        } else if (layoutId == R.layout.layout_resume_list_item) {
            //简历
            return new FeedResumeHolderView(view, activity);
        } else if (layoutId == R.layout.layout_ticket_clip_item) {
            //商品列表
            return new TicketNewHolderView(view, activity);
        } else if (layoutId == R.layout.layout_feed_item_three_images) {
            //3张图的样式
            return new TicketHolderView(view, activity);
        }
        // Reached by every layout not listed above, including the invalid and Baidu ad layouts.
        // Those get an ad holder whose view fields all stay null.
        FeedAdViewHolder viewHolder = new FeedAdViewHolder();

        // Templates 1 and 2 fill the same fields from the same ids. The two layouts differ, but
        // bindAdItem reads both through one holder shape.
        if (layoutId == R.layout.feed_ad_item_1) {
            viewHolder.titleView = (TextView) view.findViewById(R.id.text_title);
            viewHolder.userNameView = (TextView) view.findViewById(R.id.text_user_name);
            viewHolder.clipNameView = (TextView) view.findViewById(R.id.text_clip_name);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
            viewHolder.commentsCountView = (TextView) view.findViewById(R.id.text_comments_count);
            viewHolder.commentsIconView = (ImageView) view.findViewById(R.id.image_comments_count);
            viewHolder.coverImageView = (ImageView) view.findViewById(R.id.iv);
            viewHolder.adLogoView = (ImageView) view.findViewById(R.id.iv_adLogo);
            viewHolder.cpcTagLayout = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
            viewHolder.titleFlagView = (TextView) view.findViewById(R.id.tv_ad_title_flag_left);
        } else if (layoutId == R.layout.feed_ad_item_2) {
            viewHolder.userNameView = (TextView) view.findViewById(R.id.text_user_name);
            viewHolder.clipNameView = (TextView) view.findViewById(R.id.text_clip_name);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
            viewHolder.commentsCountView = (TextView) view.findViewById(R.id.text_comments_count);
            viewHolder.commentsIconView = (ImageView) view.findViewById(R.id.image_comments_count);
            viewHolder.titleView = (TextView) view.findViewById(R.id.text_title);
            viewHolder.coverImageView = (ImageView) view.findViewById(R.id.iv);
            viewHolder.adLogoView = (ImageView) view.findViewById(R.id.iv_adLogo);
            viewHolder.cpcTagLayout = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
            viewHolder.titleFlagView = (TextView) view.findViewById(R.id.tv_ad_title_flag_left);

        } else if (layoutId == R.layout.feed_ad_item_3_4) {
            // The banner templates have only a cover image, so bindAdItem touches only
            // coverImageView for templates 3 to 5.
            viewHolder.coverImageView = (ImageView) view.findViewById(R.id.iv);
        }

        return viewHolder;
    }

    /**
     * Default resolution with every optional style turned off: ads use their own templates and
     * articles use the classic row.
     */
    public static int resolveLayoutIdDefault(MixFeedItemBvo item) {
        return resolveLayoutId(item, false);
    }

    /**
     * verSupportList changes only the result for template-2 ads.
     */
    public static int resolveLayoutId(MixFeedItemBvo item, boolean verSupportList) {
        return resolveLayoutIdFull(item, verSupportList, false, false);
    }

    /**
     * Checks the type string in a fixed order. Most branches also need the matching payload to be
     * non-null, and any miss falls through to the invalid layout. Example: type "multiUser" with
     * no multiUser payload matches no branch and returns feed_item_invalid.
     */
    public static int resolveLayoutIdFull(MixFeedItemBvo item, boolean verSupportList, boolean verSupportPosts, boolean supportSecondhand) {
        if (item == null) {
            return R.layout.feed_item_invalid;
        }

        // Ad items pick their layout from the ad's template number. Templates 3, 4 and 5 share one
        // banner layout, and any other number is invalid.
        if (StringHelper.equals(item.getType(), "ad") && item.getAd() != null) {
            // ad
            int template = item.getAd().getTemplate();
            if (template == 1) {
                return R.layout.feed_ad_item_1;
            } else if (template == 2) {
                // Example: with template 2 and verSupportList true, the ad uses the subject list
                // row and is bound there by bindSubjectAd.
                if (verSupportList)
                    return R.layout.layout_item_list_subject;
                else
                    return R.layout.feed_ad_item_2;
            } else if (template == 3 || template == 4 || template == 5) {
                return R.layout.feed_ad_item_3_4;
            }
            return R.layout.feed_item_invalid;
        } else if (StringHelper.equals(item.getType(), "article") && item.getArticle() != null) {
            // article
            if (item.getFeedAbtest() == 1) {
                // An A/B value of 1 wins over both support flags. Otherwise the posts style wins
                // over the second-hand style, and the classic row is the fallback.
                return R.layout.nav_district_menu_feed_new_item;
            } else {
                if (verSupportPosts)
                    return R.layout.layout_item_list_posts;
                else {
                    if (supportSecondhand)
                        return R.layout.secondhand_item_new;
                    else
                        return R.layout.nav_district_menu_feed_item;
                }
            }
        } else if (StringHelper.equals(item.getType(), "multiUser") && item.getMultiUser() != null) {
            return R.layout.feed_item_multi_user;
        } else if (StringHelper.equals(item.getType(), "multiArticle") && item.getMultiArticle() != null) {
            return R.layout.feed_item_multi_article;
        } else if (StringHelper.equals(item.getType(), "multiSubject") && item.getMultiSubject() != null) {
            return R.layout.feed_item_multi_subject;
        } else if (StringHelper.equals(item.getType(), "any") && item.getShow() != null) {
            return R.layout.feed_item_universal;
        } else if (StringHelper.equals(item.getType(), "userDynamic")) {
            // This type and several below need only the type string, not a payload, before picking
            // a layout.
            return R.layout.item_square_new_dynamic;
        } else if (StringHelper.equals(item.getType(), "tabloid")) {
            return R.layout.item_square_tabloid;
        } else if (StringHelper.equals(item.getType(), "subjectArticle") && item.getSubject() != null) {
            return R.layout.layout_item_list_subject;
        } else if (StringHelper.equals(item.getType(), "newFeedSubject") && item.getSubject() != null) {
            //专题item的新样式
            return R.layout.feed_item_multi_article_item;
        } else if (StringHelper.equals(item.getType(), "littleVideo")) {
            //短视频
            return R.layout.item_little_video;
        } else if (StringHelper.equals(item.getType(), "multiLabel") && item.getSubject() != null) {
            //this is the question label
            return R.layout.item_multi_mutual_label;
        } else if (StringHelper.equals(item.getType(), "multiQuestion") && item.getSubject() != null) {
            //this is the question and answer
            return R.layout.item_multi_mutual_question;
        } else if (StringHelper.equals(item.getType(), "helpItem") && item.getArticles() != null) {
            //this is the answer
            return R.layout.item_mutual_answer;
        } else if (StringHelper.equals(item.getType(), "areaNews")) {
            //小区新鲜事
            return R.layout.item_area_news;
        } else if (StringHelper.equals(item.getType(), "toutiaoAd")) {
            //头条广告
            return R.layout.item_toutiao_ad_item;
        } else if (StringHelper.equals(item.getType(), "baiduAd")) {
            //百度广告
            return R.layout.item_baidu_ad_item;
        } else if (StringHelper.equals(item.getType(), "corporate")) {
            //企业
            return R.layout.feed_item_corporate;
        } else if (StringHelper.equals(item.getType(), "ticket")) {
            //商品列表
            return R.layout.layout_ticket_list_item;
        } else if (StringHelper.equals(item.getType(), "html")) {
            //企业资讯 (html)
            return R.layout.layout_feed_item_html;
        } else if (StringHelper.equals(item.getType(), "job")) {
            //职位
            return R.layout.layout_job_list_item;
        } else if (StringHelper.equals(item.getType(), "resume")) {
            //简历
            return R.layout.layout_resume_list_item;
        } else if (StringHelper.equals(item.getType(), "ticketNew")) {
            //商品列表
            return R.layout.layout_ticket_clip_item;
        } else if (StringHelper.equals(item.getType(), "article_three_images")) {
            //3张图片
            return R.layout.layout_feed_item_three_images;
        }
        // Unknown types end up here. createViewHolder then gives them an ad holder with no views.
        return R.layout.feed_item_invalid;
    }

    /**
     * Fills the classic article row from detail. A null detail leaves the row unchanged. The steps
     * run in a set order: the title flag first, then the media and text heights, the author line,
     * the district or skill label, the dates, the comment count, the dynamic or area card, the
     * keyword bar, and last the click listener and cpc tags.
     */
    final void bindArticleItem(View view, GenericListController.ItemPosition itemPosition, VoArticleDetail detail, ClipMeta clip,
                               FeedInfoBvo feedInfo, int position, boolean showDate, MixFeedItemBvo feedItem, FeedItemOptions options) {
        // The badge stays empty unless the share or pin checks below set it.
        String badge = "";
        // The tag must be the FeedArticleHolder that createViewHolder built for
        // nav_district_menu_feed_item.
        FeedArticleHolder holder = (FeedArticleHolder) view.getTag();
        if (detail != null) {
            List<ArticleBvo.TitleTag> titleTags = detail.getTitleTags();
            // Only the first title tag counts, and a tag whose at value is 2 is treated as having
            // no tag. An image id wins over a text name.
            if (titleTags != null && titleTags.size() > 0 && titleTags.get(0) != null && titleTags.get(0).getAt() != 2) {
                ArticleBvo.TitleTag titleTag = titleTags.get(0);
                if (StringHelper.isNotBlank(titleTag.getImageId())) {
                    holder.titleFlagLeftText.setVisibility(View.GONE);
                    holder.titleFlagImage.setVisibility(View.VISIBLE);
                    ImageDisplayHelper.getInstance()
                            .displayImage(holder.titleFlagImage, titleTag.getImageId(),
                                    DisplayUtils.dipToPx(activity, titleTag.getImageWidth()),
                                    DisplayUtils.dipToPx(activity, titleTag.getImageHeight()));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titleFlagImage.getLayoutParams();
                    // Keeps the flag image's aspect ratio at the layout's fixed height. Example: a
                    // 40×20 tag at a height of 48 px gives a width of 96 px. The title is then
                    // indented by 96 px plus 2 dp so that it starts after the flag.
                    int flagWidth = layoutParams.width = (int) (Float.valueOf(titleTag.getImageWidth())
                            / Float.valueOf(titleTag.getImageHeight()) * layoutParams.height);
                    TextIndentUtils.setTextWithIndentPx(holder.titleText, detail.getTitle(), flagWidth + DisplayUtils.dipToPx(activity, 2.0f));
                } else if (StringHelper.isNotBlank(titleTag.getName())) {
                    String color = titleTag.getColor();
                    String bgcolor = titleTag.getBgcolor();
                    String name = titleTag.getName();
                    // A blank color yields null here. The parse further down then falls back to a
                    // resource color.
                    String colorHex = StringHelper.isNotBlank(color) ? color.replace("0x", "") : null;
                    if (StringHelper.isNotBlank(bgcolor)) {
                        bgcolor = bgcolor.replace("0x", "");
                    }
                    // The flag stays INVISIBLE while its text and colors are set, and is made
                    // VISIBLE only after its background is in place.
                    holder.titleFlagLeftText.setVisibility(View.INVISIBLE);
                    holder.titleFlagLeftText.setText(name);
                    // Indents the title by the flag name's character count, so the title text
                    // starts after the overlaid label.
                    TextIndentUtils.setTextWithIndent(holder.titleText, detail.getTitle(), name.length());
                    // The "0x" prefix is stripped first because parsing with radix 16 does not
                    // accept it. A tag without a color takes the title color.
                    int parsedColor = colorHex != null ? (int) Long.parseLong(colorHex, 16)
                            : activity.getResources().getColor(R.color.iOS7_a__district);
                    TextView titleFlagLeftText = holder.titleFlagLeftText;
                    // Forces full alpha on the text color. Example: "0x80ff6a28" parses to
                    // 0x80ff6a28, and the OR gives 0xffff6a28. The same opaque color is also used
                    // for the stroke.
                    int textColor = parsedColor | 0xff000000;
                    titleFlagLeftText.setTextColor(textColor);
                    GradientDrawable drawable = new GradientDrawable();
                    if (StringHelper.isNotBlank(bgcolor)) {
                        // Unlike the text color, the background keeps the alpha of an eight-digit
                        // value; a six-digit value is opaque.
                        drawable.setColor(Color.parseColor("#" + bgcolor));
                    } else {
                        drawable.setColor(Color.WHITE);
                    }
                    drawable.setCornerRadius(DisplayUtils.dipToPx(activity, 1.0f));
                    drawable.setStroke(DisplayUtils.dipToPx(activity, 1.0f), textColor);
                    // 153 of 255 draws the fill and stroke of the flag at 60% opacity.
                    drawable.setAlpha(153);
                    holder.titleFlagLeftText.setBackground(drawable);
                    holder.titleFlagLeftText.setVisibility(View.VISIBLE);
                    holder.titleFlagImage.setVisibility(View.GONE);
                } else {
                    holder.titleFlagImage.setVisibility(View.GONE);
                    holder.titleFlagLeftText.setVisibility(View.GONE);
                    holder.titleText.setText(detail.getTitle());
                }
            } else {
                holder.titleFlagImage.setVisibility(View.GONE);
                holder.titleFlagLeftText.setVisibility(View.GONE);
                holder.titleText.setText(detail.getTitle());
            }
            // A share score of 1 takes priority over pinning. A pin value above 0 marks the item
            // as pinned.
            if (detail.getShareExtScore() == 1) {
                badge = SHARE;
            } else if (detail.getPin() > 0) {
                badge = TOP;
            }
            // The gray title appears only when the item asks for read marking and the article is
            // marked read.
            if (feedItem.needShowReadGray && detail.getRead() == 1) {
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
            } else {
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
            }
            // Only the first video counts. Its cover is drawn later over image1 at 85 dp.
            List<VideoBvo> videos = detail.getVideos();
            boolean hasVideo;
            String videoImage;
            if (videos != null && videos.size() > 0 && videos.get(0) != null) {
                videoImage = videos.get(0).getImage();
                hasVideo = true;
            } else {
                videoImage = null;
                hasVideo = false;
            }
            boolean hasImages;
            boolean imageShown;
            // The thumbnail frame hides only when the item has no image id, no image list, no link
            // image and no video.
            if (!StringHelper.isNotBlank(detail.getImageId())
                    && (detail.getImageIds() == null || detail.getImageIds().size() <= 0)
                    && (detail.getItemLink() == null || !StringHelper.isNotBlank(detail.getItemLink().getLinkImg()))
                    && !hasVideo) {
                holder.imagesFrame.setVisibility(View.GONE);
                holder.textContentLayout.setMinimumHeight(0);
                hasImages = false;
                imageShown = false;
            } else {
                holder.imagesFrame.setVisibility(View.VISIBLE);
                if (!hasVideo) {
                    // Image source order: the single image id first, then the first id in the
                    // list, then the item link's image URI.
                    if (StringHelper.isNotBlank(detail.getImageId())) {
                        ImageDisplayHelper.getInstance()
                                .displayImageId(detail.getImageId(), holder.image1, ImageDisplayHelper.getImageOptions());
                    } else if (detail.getImageIds() != null && detail.getImageIds().size() > 0) {
                        ImageDisplayHelper.getInstance()
                                .displayImageId(detail.getImageIds().get(0), holder.image1, ImageDisplayHelper.getImageOptions());
                    } else {
                        ImageDisplayHelper.getInstance()
                                .displayImageUri(detail.getItemLink().getLinkImg(), holder.image1, ImageDisplayHelper.getImageOptions());
                    }
                    imageShown = true;
                } else {
                    imageShown = false;
                }
                int imageCount;
                // The count badge uses only the image list's size. The single imageId and the link
                // image are not counted.
                if (detail.getImageIds() == null) {
                    imageCount = 0;
                } else {
                    imageCount = detail.getImageIds().size();
                }
                holder.imagesCountText.setText(String.valueOf(imageCount));
                // The badge shows only for more than one image and no video. INVISIBLE keeps its
                // space in the layout for one image or none.
                if (imageCount > 1) {
                    holder.imageCountLayout.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
                } else {
                    holder.imageCountLayout.setVisibility(View.INVISIBLE);
                }
                holder.imagesFrame.setVisibility(View.VISIBLE);
                holder.titleText.setMinLines(0);
                holder.contentText.setMinLines(2);
                // Calling measure(0, 0) passes UNSPECIFIED specs, so the frame reports its natural
                // height. The text column then takes that height as its minimum, which keeps text
                // rows at least as tall as the thumbnail.
                holder.imagesFrame.measure(0, 0);
                holder.textContentLayout.setMinimumHeight(holder.imagesFrame.getMeasuredHeight());
                hasImages = true;
            }
            // With no summary but an image id, the title may use three lines and the summary is
            // hidden. In every other case the summary shows and the title is capped at two lines.
            if (!StringHelper.isNotBlank(detail.getSummary())
                    && !StringHelper.isBlank(detail.getImageId())) {
                holder.titleText.setMaxLines(3);
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setText(detail.getSummary());
                holder.contentText.setVisibility(View.VISIBLE);
                holder.titleText.setMaxLines(2);
            }
            // Clears the minimum line counts set in the image branch, so only the max-line caps
            // above stay in force.
            holder.titleText.setMinLines(0);
            holder.contentText.setMinLines(0);
            holder.contentText.setMaxLines(2);
            // Measures at most the screen width minus 30 dp, rounded. Example: 1080 px at density
            // 3 gives 1080 - 90 + 0.5 = 990.5, which becomes 990.
            int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels
                    - ZhiyueApplication.getInstance().getDisplayMetrics().density * 30.0f + 0.5), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.textContentLayout.measure(widthSpec, heightSpec);
            // Posted so it runs after the next layout pass, once contentText has real line counts.
            // The synchronous measure above gives sizes before that pass.
            holder.contentText.post(new LayoutHeightAdjuster(this, holder, detail, hasImages, hasVideo, view));
            // A video cover replaces any thumbnail drawn above, and it counts as a shown image for
            // the cpc tag cap.
            if (StringHelper.isNotBlank(videoImage)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                ImageDisplayHelper.getInstance()
                        .displayImageWithListener(holder.image1, videoImage, DisplayUtils.dipToPx(activity, 85.0f),
                                DisplayUtils.dipToPx(activity, 85.0f), null, ImageDisplayHelper.getImageOptions());
                imageShown = true;
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
            FrameLayout avatarFrame = holder.avatarFrame;
            TextView userNameText = holder.userNameText;
            TextView ticketLabelText = holder.ticketLabelText;
            ImageView avatarImage = holder.avatarImage;
            TextView clipNameText = holder.clipNameText;
            TextView commentsCountText = holder.commentsCountText;
            ImageView commentsIcon = holder.commentsIcon;
            String skillDesc;
            HelpUser helpUser;
            boolean hasHelped;
            // The help flag is set only when the creator's help user has a count above 0. That
            // flag drives the help-count label below.
            if (detail.getCreator() != null) {
                UserInfo creator = detail.getCreator();
                skillDesc = creator.getSkillDesc();
                helpUser = creator.getHelpUser();
                hasHelped = helpUser != null && helpUser.getHelpCnt() > 0;
                avatarFrame.setVisibility(View.VISIBLE);
                userNameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                userNameText.setText(detail.getCreator().getName());
                if (detail.getCreator().getTicketStatus() == 1) {
                    ticketLabelText.setVisibility(View.VISIBLE);
                } else {
                    ticketLabelText.setVisibility(View.GONE);
                }
                ImageDisplayHelper.getInstance()
                        .displayAvatar(detail.getCreator().getAvatar(), avatarImage, ImageDisplayHelper.getAvatarOptions());
            } else {
                userNameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                avatarFrame.setVisibility(View.VISIBLE);
                ticketLabelText.setVisibility(View.GONE);
                // Items with no creator show the admin name and a fixed drawable avatar, and never
                // show a skill or help label.
                userNameText.setText(R.string.admin_name);
                ImageDisplayHelper.getInstance().displayImageUri("drawable://2131165918", avatarImage, ImageDisplayHelper.getAvatarOptions());
                helpUser = null;
                skillDesc = null;
                hasHelped = false;
            }
            String bigcityAreaName;
            // Without a logged-in user the area name is left empty.
            if (zhiyueModel.getUser() != null) {
                bigcityAreaName = zhiyueModel.getUser().getBigcityAreaName();
            } else {
                bigcityAreaName = "";
            }
            Resources resources = ZhiyueApplication.getInstance().getResources();
            int cpcTagLimit;
            // Label priority: the skill description, then the help count, then the district chip.
            // The first two are used only when the district is blank or does not contain the
            // user's big-city area name. When none applies the label is INVISIBLE and keeps its
            // space.
            if (StringHelper.isNotBlank(skillDesc)
                    && (!StringHelper.isNotBlank(detail.getDistrictName())
                    || !detail.getDistrictName().contains(bigcityAreaName))) {
                clipNameText.setVisibility(View.VISIBLE);
                clipNameText.setOnClickListener(null);
                clipNameText.setText("| " + skillDesc);
                clipNameText.setTextColor(resources.getColor(R.color.iOS7_c));
                clipNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                clipNameText.setBackgroundColor(Color.TRANSPARENT);
                clipNameText.setPadding(0, 0, 0, 0);
                cpcTagLimit = 4;
            } else if (hasHelped && (!StringHelper.isNotBlank(detail.getDistrictName())
                    || !detail.getDistrictName().contains(bigcityAreaName))) {
                // Resets the label first, then formats the help count into the help template with
                // a leading help icon.
                clipNameText.setVisibility(View.VISIBLE);
                clipNameText.setOnClickListener(null);
                clipNameText.setText("");
                clipNameText.setText(String.format("\u5e2e\u52a9\u4e86%1$s\u4eba", Integer.valueOf(helpUser.getHelpCnt())));
                clipNameText.setTextColor(resources.getColor(R.color.iOS7_h0__district));
                clipNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x, 0, 0, 0);
                clipNameText.setCompoundDrawablePadding(DisplayUtils.dipToPx(clipNameText.getContext(), 2.0f));
                clipNameText.setBackgroundColor(Color.TRANSPARENT);
                clipNameText.setPadding(0, 0, 0, 0);
                cpcTagLimit = 4;
            } else if (detail == null || !StringHelper.isNotBlank(detail.getDistrictName())) {
                cpcTagLimit = 4;
                clipNameText.setVisibility(View.INVISIBLE);
                clipNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                clipNameText.setOnClickListener(null);
            } else {
                // The district chip gets a 12 dp location icon, a light gray background and 6 dp
                // side padding. Its tap target is enlarged because the chip is small.
                clipNameText.setVisibility(View.VISIBLE);
                clipNameText.setTextColor(resources.getColor(R.color.iOS7_b));
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_location47x47);
                drawable.setBounds(0, 0, DisplayUtils.dipToPx(activity, 12.0f),
                        DisplayUtils.dipToPx(activity, 12.0f));
                clipNameText.setCompoundDrawables(drawable, null, null, null);
                clipNameText.setBackgroundColor(Color.parseColor("#F7F7F9"));
                clipNameText.setPadding(DisplayUtils.dipToPx(activity, 6.0f), 0,
                        DisplayUtils.dipToPx(activity, 6.0f), 0);
                clipNameText.setText(" " + detail.getDistrictName());
                // Tapping the district runs a district search for this article instead of opening
                // the article.
                clipNameText.setOnClickListener(new DistrictSearchClickListener(this, detail));
                ViewTouchUtils.expandTouchArea(clipNameText, 10, 10, 2, 10);
                cpcTagLimit = 4;
            }
            // When the article has a stat with no comments, the date moves to dateText2. A missing
            // stat counts as having comments and uses dateText.
            if (showDate) {
                if (detail.getStat() != null && detail.getStat().getComments() <= 0) {
                    holder.dateText.setVisibility(View.GONE);
                    holder.dateText2.setVisibility(View.VISIBLE);
                    if (feedItem.isFromDing) {
                        // Times are in seconds. The 1000L factor keeps the product in long range:
                        // 1,700,000,000 × 1000 would overflow an int.
                        holder.dateText2.setText(TimeFormatter.formatRelativeTime(1000L * detail.getUpdateTime()));
                    } else {
                        holder.dateText2.setText(TimeFormatter.formatRelativeTime(1000L * detail.getArticleTime()));
                    }
                } else {
                    holder.dateText2.setVisibility(View.GONE);
                    holder.dateText.setVisibility(View.VISIBLE);
                    if (feedItem.isFromDing) {
                        holder.dateText.setText(TimeFormatter.formatRelativeTime(1000L * detail.getUpdateTime()));
                    } else {
                        holder.dateText.setText(TimeFormatter.formatRelativeTime(1000L * detail.getArticleTime()));
                    }
                }
            } else {
                holder.dateText.setVisibility(View.GONE);
                holder.dateText2.setVisibility(View.GONE);
            }
            // Posted so that the margin is adjusted after layout, when the date views have their
            // final widths.
            holder.dateText.post(new RightMarginAdjuster(this, holder, showDate));
            // Any non-zero comment count shows the count and its icon. A missing stat hides both.
            if (detail.getStat() != null && detail.getStat().getComments() != 0) {
                commentsCountText.setVisibility(View.VISIBLE);
                commentsIcon.setVisibility(View.VISIBLE);
                commentsCountText.setText(StringHelper.formatCount(detail.getStat().getComments()));
            } else {
                commentsCountText.setVisibility(View.GONE);
                commentsIcon.setVisibility(View.GONE);
            }
            // The container is cleared first because the holder is recycled. Without this, cards
            // from an earlier item would stack up.
            holder.dynamicRootLayout.removeAllViews();
            holder.rootLayout.setVisibility(View.VISIBLE);
            if (feedItem.getDynamic() != null) {
                // The dynamic card and the area controller are each created once per holder and
                // reused. A dynamic card takes priority over the area description.
                if (holder.cardRef == null) {
                    holder.cardRef = new FeedDynamicView(activity);
                }
                holder.cardRef.bind(feedItem.getDynamic()).bindCloseButton(view, feedItem);
                holder.dynamicRootLayout.addView(holder.cardRef.getView());
            } else if (options != null && ZhiyueApplication.getInstance().getModel().isCity()) {
                AreaDesc areaDesc = feedItem.getAreaDesc();
                if (areaDesc != null) {
                    // A closed area description hides the whole root layout for this row. It is
                    // set VISIBLE again at the top of the next bind.
                    if (areaDesc.isClose()) {
                        holder.rootLayout.setVisibility(View.GONE);
                    } else {
                        // The controller is built with the first area description it sees.
                        // setAreaDesc then updates it for every later item.
                        if (holder.controller == null) {
                            holder.controller = new AreaController(activity, areaDesc,
                                    new HideViewClickListener(this, holder));
                        }
                        holder.dynamicRootLayout.addView(holder.controller.getView());
                        holder.controller.setAreaDesc(areaDesc);
                        holder.rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The vip badge gets the creator's icon, and it is hidden when there is no creator.
            UserInfo creator = detail.getCreator();
            if (creator != null) {
                holder.vipView.setData(creator.getvIcon(), "");
            } else {
                holder.vipView.setVisibility(View.GONE);
            }
            // The keyword bar starts hidden. It shows only when the item asks for keywords, the
            // model has a key entry for this article id, and that entry has a diversion bean.
            holder.keyRootLayout.setVisibility(View.GONE);
            if (feedItem.showFeedKeyWord) {
                String id = detail.getId();
                KeyTypeObj artKey = zhiyueModel.getArtKey(id);
                if (artKey != null) {
                    DiversTagsBean.DataBean diversTagsBean = artKey.getDiversTagsBean();
                    if (diversTagsBean != null) {
                        AppLog.d("\u8bf7\u6c42\u7684\u65b0\u63a5\u53e3",
                                "diversTagsBean.getIcon=" + diversTagsBean.getIcon());
                        String text = diversTagsBean.getText();
                        String highLightText = diversTagsBean.getHighLightText();
                        // Colors the first occurrence of highLightText in text. Example: text "abc
                        // def" with highlight "def" colors characters 4 to 7.
                        if (text != null && highLightText != null) {
                            SpannableString string = new SpannableString(text);
                            string.setSpan(new ForegroundColorSpan(Color.parseColor(diversTagsBean.getHighLightColor())),
                                    text.indexOf(highLightText), text.indexOf(highLightText) + highLightText.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.keyText.setText(string);
                        }
                        // Any non-null icon URL is loaded with Glide into the guide-bar image.
                        String iconUrl = ImageUrlBuilder.buildIconUrl(diversTagsBean.getIcon());
                        AppLog.d("\u5bfc\u6d41\u680ficon\u5730\u5740\u662f\uff1a", "" + iconUrl);
                        if (iconUrl != null) {
                            Glide.with(activity).load(iconUrl).into(holder.guideBarImage);
                        }
                        // The background is a rounded rectangle with a 5 radius, in the bean's
                        // color, and is set only when a color is given.
                        if (diversTagsBean.getBackgroundColor() != null) {
                            GradientDrawable drawable = DrawableUtil.createRectDrawable(Color.parseColor(diversTagsBean.getBackgroundColor()), 0,
                                    0, 5.0f);
                            holder.keyRootLayout.setBackground(drawable);
                        }
                        holder.keyRootLayout.setVisibility(View.VISIBLE);
                        holder.keyRootLayout.setOnClickListener(new DiversionTagClickListener(this, diversTagsBean));
                    }
                }
            }
            // Set on every bind, so it replaces the listener from the row's previous item.
            view.setOnClickListener(new ArticleClickListener(this, feedItem, badge, detail, position, options, feedInfo, clip));
            // The limit is 4 when a thumbnail or video cover is shown, and 0 otherwise.
            // setCpcTagView treats 0 as no limit.
            setCpcTagView(activity, holder.pcptagLayout, detail.getCpcTag(), imageShown ? cpcTagLimit : 0);
        }
    }

    /**
     * Builds a ClickDiversionsQuery for the bean, attaches a ClickDiversionsCallback and starts it
     * with no arguments.
     */
    final void requestDiversTags(DiversTagsBean.DataBean data) {
        new ClickDiversionsQuery(this, data).setCallback(new ClickDiversionsCallback(this)).execute(new Void[0]);
    }

    /**
     * Logs a diversion click under the fixed diversion entry and target. Only the source changes
     * from call to call.
     */
    final void reportEvent(String source) {
        new ActionLogger().logAction(ActionLogger.Entry.DIVERSION, ActionLogger.SubEntry.DIVERSION, "",
                ActionLogger.ActionType.DIVERSION_CLICK, ActionLogger.TargetType.DIVERSION, "", source);
    }

    /**
     * Does nothing when the view has no tag. The item's position is set before attach and bind, so
     * the binder can read it.
     */
    void bindSpItem(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item) {
        SpItemBinder tag = (SpItemBinder) view.getTag();
        if (tag != null) {
            item.setPostion(itemPosition.getPosition());
            tag.attach(activity, null);
            tag.bind(activity, item, null);
        }
    }

    /**
     * Fills an ad row according to the ad's template number, then sets the cpc tags and the click
     * listener. Templates 1 and 2 use logo, brand, title, location chip, comments and title flag.
     * Templates 3 and 4 set only a medium-height cover, and template 5 only a tall one.
     */
    final void bindAdItem(View view, GenericListController.ItemPosition itemPosition, FeedAdMeta meta, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem) {
        long id = meta.getId();
        // The tag must be the FeedAdViewHolder that createViewHolder built for this ad's template
        // layout.
        FeedAdViewHolder holder = (FeedAdViewHolder) view.getTag();
        if (meta == null) {
            return;
        }
        // The clip lookup's result is not stored. The comment count comes from the embedded
        // article's stat when there is one.
        int template = meta.getTemplate();
        VoArticleDetail article = meta.getArticle();
        meta.getClip();
        ArticleStatBvo stat;
        if (article != null) {
            stat = article.getStat();
        } else {
            stat = null;
        }
        Resources resources = ZhiyueApplication.getInstance().getResources();
        // Template 1 shows the article's area name in the chip and uses the fixed wide cover
        // height, computed from the screen width minus the margins.
        if (template == 1) {
            ImageDisplayHelper.getInstance().displayLogo(meta.getLogo(), holder.avatarView, ImageDisplayHelper.getAvatarOptions());
            holder.userNameView.setText(meta.getBrand());
            holder.titleView.setText(meta.getTitle());
            if (article != null && StringHelper.isNotBlank(article.getAreaName())) {
                holder.clipNameView.setVisibility(View.VISIBLE);
                holder.clipNameView.setTextColor(resources.getColor(R.color.iOS7_b));
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_location47x47);
                drawable.setBounds(0, 0, DisplayUtils.dipToPx(activity, 12.0f),
                        DisplayUtils.dipToPx(activity, 12.0f));
                holder.clipNameView.setCompoundDrawables(drawable, null, null, null);
                holder.clipNameView.setBackgroundColor(Color.parseColor("#F7F7F9"));
                holder.clipNameView.setPadding(DisplayUtils.dipToPx(activity, 6.0f), 0,
                        DisplayUtils.dipToPx(activity, 6.0f), 0);
                holder.clipNameView.setText(" " + article.getAreaName());
                holder.clipNameView.setOnClickListener(new AreaClickListener(this, article));
                ViewTouchUtils.expandTouchArea(holder.clipNameView, 10, 10, 2, 10);
            } else {
                holder.clipNameView.setVisibility(View.INVISIBLE);
            }
            if (stat != null && stat.getComments() > 0) {
                holder.commentsCountView.setText("" + stat.getComments());
                holder.commentsCountView.setVisibility(View.VISIBLE);
                holder.commentsIconView.setVisibility(View.VISIBLE);
            } else {
                holder.commentsCountView.setVisibility(View.GONE);
                holder.commentsIconView.setVisibility(View.GONE);
            }
            // The layout height is changed before loading, so the image request and the view share
            // the same size.
            holder.coverImageView.getLayoutParams().height = wideImageHeight;
            ImageDisplayHelper.getInstance().displayImage(holder.coverImageView, meta.getPic(), ImageDisplayHelper.ImageOptions.screenWidth, wideImageHeight);
            List<ArticleBvo.TitleTag> titleTags;
            if (article != null) {
                titleTags = article.getTitleTags();
            } else {
                titleTags = null;
            }
            // The same title-flag rules as the article row apply, except that an image flag goes
            // into adLogoView. When no tag applies, the advertiser picture is used as the logo.
            if (titleTags != null && titleTags.size() > 0 && titleTags.get(0) != null && titleTags.get(0).getAt() != 2) {
                ArticleBvo.TitleTag titleTag = titleTags.get(0);
                if (StringHelper.isNotBlank(titleTag.getImageId())) {
                    holder.titleFlagView.setVisibility(View.GONE);
                    holder.adLogoView.setVisibility(View.VISIBLE);
                    ImageDisplayHelper.getInstance()
                            .displayImage(holder.adLogoView, titleTag.getImageId(),
                                    DisplayUtils.dipToPx(activity, titleTag.getImageWidth()),
                                    DisplayUtils.dipToPx(activity, titleTag.getImageHeight()));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.adLogoView.getLayoutParams();
                    int flagWidth = layoutParams.width = (int) (Float.valueOf(titleTag.getImageWidth())
                            / Float.valueOf(titleTag.getImageHeight()) * layoutParams.height);
                    TextIndentUtils.setTextWithIndentPx(holder.titleView, meta.getTitle(), flagWidth + DisplayUtils.dipToPx(activity, 2.0f));
                } else if (StringHelper.isNotBlank(titleTag.getName())) {
                    String color = titleTag.getColor();
                    String bgcolor = titleTag.getBgcolor();
                    String name = titleTag.getName();
                    String colorHex = StringHelper.isNotBlank(color) ? color.replace("0x", "") : null;
                    if (StringHelper.isNotBlank(bgcolor)) {
                        bgcolor = bgcolor.replace("0x", "");
                    }
                    holder.titleFlagView.setVisibility(View.INVISIBLE);
                    holder.titleFlagView.setText(name);
                    holder.adLogoView.setVisibility(View.GONE);
                    // Indents the title by the flag name's length at text size 12, so the title
                    // text starts after the label.
                    TextIndentUtils.setTextWithIndentSized(holder.titleView, article.getTitle(), name.length(), 12);
                    int parsedColor = colorHex != null ? (int) Long.parseLong(colorHex, 16)
                            : activity.getResources().getColor(R.color.iOS7_a__district);
                    TextView titleFlagView = holder.titleFlagView;
                    int textColor = parsedColor | 0xff000000;
                    titleFlagView.setTextColor(textColor);
                    GradientDrawable drawable = new GradientDrawable();
                    if (StringHelper.isNotBlank(bgcolor)) {
                        drawable.setColor(Color.parseColor("#" + bgcolor));
                    } else {
                        drawable.setColor(Color.WHITE);
                    }
                    drawable.setCornerRadius(DisplayUtils.dipToPx(activity, 1.0f));
                    drawable.setStroke(DisplayUtils.dipToPx(activity, 1.0f), textColor);
                    drawable.setAlpha(153);
                    holder.titleFlagView.setBackground(drawable);
                    holder.titleFlagView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleFlagView.setVisibility(View.GONE);
                    holder.titleView.setText(meta.getTitle());
                }
            } else {
                // The advertiser picture sits before the title, which is indented by the logo's
                // layout width plus 2 dp.
                holder.titleFlagView.setVisibility(View.GONE);
                String advertPic = meta.getAdvertPic();
                if (!TextUtils.isEmpty(advertPic)) {
                    holder.adLogoView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.adLogoView.getLayoutParams();
                    TextIndentUtils.setTextWithIndentPx(holder.titleView, meta.getTitle(),
                            layoutParams.width + DisplayUtils.dipToPx(activity, 2.0f));
                    ImageDisplayHelper.getInstance().displayAdImage(advertPic, holder.adLogoView);
                } else {
                    holder.adLogoView.setVisibility(View.GONE);
                }
            }
        } else if (template == 2) {
            // Template 2 shows the district name rather than the area name, and loads the cover by
            // image id with the default image options at no fixed height.
            ImageDisplayHelper.getInstance().displayLogo(meta.getLogo(), holder.avatarView, ImageDisplayHelper.getAvatarOptions());
            holder.userNameView.setText(meta.getBrand());
            holder.titleView.setText(meta.getTitle());
            List<ArticleBvo.TitleTag> titleTags = null;
            if (article != null && StringHelper.isNotBlank(article.getDistrictName())) {
                holder.clipNameView.setVisibility(View.VISIBLE);
                holder.clipNameView.setTextColor(resources.getColor(R.color.iOS7_b));
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_location47x47);
                drawable.setBounds(0, 0, DisplayUtils.dipToPx(activity, 12.0f),
                        DisplayUtils.dipToPx(activity, 12.0f));
                holder.clipNameView.setCompoundDrawables(drawable, null, null, null);
                holder.clipNameView.setBackgroundColor(Color.parseColor("#F7F7F9"));
                holder.clipNameView.setPadding(DisplayUtils.dipToPx(activity, 6.0f), 0,
                        DisplayUtils.dipToPx(activity, 6.0f), 0);
                holder.clipNameView.setText(" " + article.getDistrictName());
                holder.clipNameView.setOnClickListener(new DistrictClickListener(this, article));
                ViewTouchUtils.expandTouchArea(holder.clipNameView, 10, 10, 2, 10);
            } else {
                holder.clipNameView.setVisibility(View.INVISIBLE);
            }
            if (stat != null && stat.getComments() > 0) {
                holder.commentsCountView.setText("" + stat.getComments());
                holder.commentsCountView.setVisibility(View.VISIBLE);
                holder.commentsIconView.setVisibility(View.VISIBLE);
            } else {
                holder.commentsCountView.setVisibility(View.GONE);
                holder.commentsIconView.setVisibility(View.GONE);
            }
            // No height is set for this cover, so its size comes from the layout.
            ImageDisplayHelper.getInstance().displayImageId(meta.getPic(), holder.coverImageView, ImageDisplayHelper.getImageOptions());
            if (article != null) {
                titleTags = article.getTitleTags();
            }
            if (titleTags != null && titleTags.size() > 0 && titleTags.get(0) != null && titleTags.get(0).getAt() != 2) {
                holder.titleFlagView.setVisibility(View.GONE);
                holder.adLogoView.setVisibility(View.GONE);
                ArticleBvo.TitleTag titleTag = titleTags.get(0);
                if (StringHelper.isNotBlank(titleTag.getImageId())) {
                    holder.titleFlagView.setVisibility(View.GONE);
                    holder.adLogoView.setVisibility(View.VISIBLE);
                    ImageDisplayHelper.getInstance()
                            .displayImage(holder.adLogoView, titleTag.getImageId(),
                                    DisplayUtils.dipToPx(activity, titleTag.getImageWidth()),
                                    DisplayUtils.dipToPx(activity, titleTag.getImageHeight()));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.adLogoView.getLayoutParams();
                    int flagWidth = layoutParams.width = (int) (Float.valueOf(titleTag.getImageWidth())
                            / Float.valueOf(titleTag.getImageHeight()) * layoutParams.height);
                    TextIndentUtils.setTextWithIndentPx(holder.titleView, meta.getTitle(), flagWidth + DisplayUtils.dipToPx(activity, 2.0f));
                } else if (StringHelper.isNotBlank(titleTag.getName())) {
                    String color = titleTag.getColor();
                    String bgcolor = titleTag.getBgcolor();
                    String name = titleTag.getName();
                    String colorHex = StringHelper.isNotBlank(color) ? color.replace("0x", "") : null;
                    if (StringHelper.isNotBlank(bgcolor)) {
                        bgcolor = bgcolor.replace("0x", "");
                    }
                    holder.titleFlagView.setVisibility(View.INVISIBLE);
                    holder.titleFlagView.setText(name);
                    TextIndentUtils.setTextWithIndentSized(holder.titleView, article.getTitle(), name.length(), 12);
                    int parsedColor = colorHex != null ? (int) Long.parseLong(colorHex, 16)
                            : activity.getResources().getColor(R.color.iOS7_a__district);
                    TextView titleFlagView = holder.titleFlagView;
                    int textColor = parsedColor | 0xff000000;
                    titleFlagView.setTextColor(textColor);
                    GradientDrawable drawable = new GradientDrawable();
                    if (StringHelper.isNotBlank(bgcolor)) {
                        drawable.setColor(Color.parseColor("#" + bgcolor));
                    } else {
                        drawable.setColor(Color.WHITE);
                    }
                    drawable.setCornerRadius(DisplayUtils.dipToPx(activity, 1.0f));
                    drawable.setStroke(DisplayUtils.dipToPx(activity, 1.0f), textColor);
                    drawable.setAlpha(153);
                    holder.titleFlagView.setBackground(drawable);
                    holder.titleFlagView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleFlagView.setVisibility(View.GONE);
                    holder.titleView.setText(meta.getTitle());
                }
            } else {
                holder.titleFlagView.setVisibility(View.GONE);
                String advertPic = meta.getAdvertPic();
                if (!TextUtils.isEmpty(advertPic)) {
                    holder.adLogoView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.adLogoView.getLayoutParams();
                    TextIndentUtils.setTextWithIndentPx(holder.titleView, meta.getTitle(),
                            layoutParams.width + DisplayUtils.dipToPx(activity, 2.0f));
                    ImageDisplayHelper.getInstance().displayAdImage(advertPic, holder.adLogoView);
                } else {
                    holder.adLogoView.setVisibility(View.GONE);
                }
            }
        } else if (template != 3 && template != 4) {
            // Template 5 gets the tall ratio. Templates other than 1 to 5 change nothing on the
            // cover.
            if (template == 5) {
                holder.coverImageView.getLayoutParams().height = tallImageHeight;
                ImageDisplayHelper.getInstance().displayImage(holder.coverImageView, meta.getPic(), ImageDisplayHelper.ImageOptions.screenWidth, tallImageHeight);
            }
        } else {
            // Templates 3 and 4 share the medium ratio.
            holder.coverImageView.getLayoutParams().height = mediumImageHeight;
            ImageDisplayHelper.getInstance().displayImage(holder.coverImageView, meta.getPic(), ImageDisplayHelper.ImageOptions.screenWidth, mediumImageHeight);
        }
        // Example: a template-1 ad with a picture shows at most 4 tags. A banner template or an ad
        // without a picture passes 0, which setCpcTagView treats as no limit.
        int cpcTagLimit = StringHelper.isNotBlank(meta.getPic()) && (template == 1 || template == 2) ? 4 : 0;
        setCpcTagView(activity, holder.cpcTagLayout, meta.getCpcTag(), cpcTagLimit);
        bindAdClick(view, meta, feedInfo, id, template, article, feedItem);
    }

    /**
     * Splits tags on commas and adds one styled TextView per tag. A positive maxCount stops after
     * that many, and 0 adds them all. Blank tags hide the layout. Exceptions are caught and
     * logged, so a failure never stops the row from binding.
     */
    public static void setCpcTagView(Context context, LinearLayout layout, String tags, int maxCount) {
        try {
            AppLog.d("MixFeedItemViewFactory", "setCpcTagView tags: " + tags);
            // Blank input hides the layout, so a recycled row does not keep the tags of its
            // previous item.
            if (StringHelper.isBlank(tags)) {
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                return;
            }
            // A null layout cannot show anything, so the method returns before any work.
            if (layout == null) {
                return;
            }
            // Example: "a,b,c,d,e" with maxCount 4 adds a, b, c and d. With maxCount 0 it adds all
            // five.
            String[] tagArray = tags.split(",");
            if (tagArray != null && tagArray.length != 0) {
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                // Old tag views are removed before this loop. Each tag then gets 3 dp of right
                // margin, 4 by 1 dp padding, a 10 sp orange text color and the cpc tag background.
                for (int i = 0; i < tagArray.length; i++) {
                    TextView tagView = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DisplayUtils.dipToPx(context, 3.0f), 0);
                    tagView.setLayoutParams(params);
                    tagView.setPadding(DisplayUtils.dipToPx(context, 4.0f),
                            DisplayUtils.dipToPx(context, 1.0f),
                            DisplayUtils.dipToPx(context, 4.0f),
                            DisplayUtils.dipToPx(context, 1.0f));
                    tagView.setTextColor(Color.parseColor("#ffff6a28"));
                    tagView.setBackgroundResource(R.drawable.shape_cpctag);
                    tagView.setTextSize(10.0f);
                    tagView.setText(tagArray[i]);
                    // Stops once maxCount tags have been added. The loop returns rather than
                    // breaking, so the layout keeps the views added so far.
                    if (maxCount != 0 && i >= maxCount) {
                        return;
                    }
                    layout.addView(tagView);
                }
                return;
            }
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while building the tags is logged, and the layout is left as it was
            // when the failure happened.
            AppLog.e("MixFeedItemViewFactory", "setCpcTagView error ", e);
        }
    }

    /**
     * Picks the ad row's click listener. When the feed item carries a link with a type, the link
     * is used. Otherwise the template and the ad type decide. Template 4 always opens the article,
     * and templates 1, 2, 3 and 5 dispatch on ad type 0 to 3.
     */
    private void bindAdClick(View view, FeedAdMeta meta, FeedInfoBvo feedInfo, long id, int template, VoArticleDetail article,
                             MixFeedItemBvo feedItem) {
        // Clears any sticky CpcEvent still held by EventBus before the new listener is set.
        EventBus.getDefault().removeStickyEvent(CpcEvent.class);
        LinkBvo link = feedItem.getLink();
        // A typed feed link overrides every template and ad-type rule below.
        if (link != null && !TextUtils.isEmpty(link.getType())) {
            view.setOnClickListener(new FeedItemClickListener(this, feedItem, id));
            return;
        }
        // Example: group 7 and launch time 30 give "7_30". This key is passed to every listener
        // below.
        String groupLaunchTime = meta.getGroup() + "_" + meta.getLaunchTime();
        int type = meta.getType();
        String adLink = meta.getLink();
        // Any other template, or an ad type outside 0 to 3, sets no listener, so the view keeps
        // whatever listener it had before.
        if (template != 1 && template != 2 && template != 3 && template != 5) {
            if (template == 4) {
                view.setOnClickListener(new ArticleEventClickListener(this, article, id, feedItem, feedInfo, groupLaunchTime));
            }
        } else if (type == 0) {
            view.setOnClickListener(new BrowserLinkClickListener(this, adLink, feedInfo, feedItem, id, groupLaunchTime));
        } else if (type == 1) {
            view.setOnClickListener(new ArticleStickyClickListener(this, article, feedItem, id, feedInfo, groupLaunchTime));
        } else if (type == 2) {
            view.setOnClickListener(new ActivityLaunchClickListener(this, adLink, feedInfo, feedItem, id, groupLaunchTime));
        } else if (type == 3) {
            view.setOnClickListener(new ProductDetailClickListener(this, adLink, feedInfo, feedItem, id, groupLaunchTime));
        }
    }

    /**
     * Logs nothing when the item has no entry. A clip entry is logged with the fixed clip-feed
     * sub-entry. Any other entry uses the item's own sub-entry.
     */
    void reportClick(MixFeedItemBvo item, long id) {
        if (StringHelper.isNotBlank(item.entry)) {
            if (item.entry.equals(ActionLogger.Entry.CLIP)) {
                new ActionLogger().logAction(ActionLogger.Entry.CLIP, ActionLogger.SubEntry.CLIP_FEED, item.entryId,
                        ActionLogger.ActionType.FEED_CLICK, "", String.valueOf(id), "");
            } else {
                new ActionLogger().logAction(item.entry, item.subEntry, item.entryId, ActionLogger.ActionType.FEED_CLICK, "",
                        String.valueOf(id), "");
            }
        }
    }

    /**
     * Each of the small bind methods below casts the view's tag to the holder type built for its
     * layout and hands the item over.
     */
    void bindMultiUser(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item) {
        ((MultiUserHolderView) view.getTag()).setData(item);
    }

    void bindMultiArticle(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item, FeedItemOptions options) {
        ((MultiArticleHolderView) view.getTag()).bind(item, options);
    }

    final void bindMultiSubject(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item, FeedItemOptions options) {
        ((MultiSubjectHolderView) view.getTag()).bind(item, options);
    }

    final void bindMultiArticleItem(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item) {
        ((MultiArticleItemView) view.getTag()).bindView(view, item);
    }

    final void bindShowFeed(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item) {
        ((ShowFeedHolder) view.getTag()).setData(item);
    }

    final void bindMutualAnswer(View view, MixFeedItemBvo item) {
        ((MutualDistrictBinder) view.getTag()).setData(item);
    }

    /**
     * The options are set on the holder before bind, so the holder's bind uses them.
     */
    final void bindSubjectArticle(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item, FeedItemOptions options) {
        SubjectArticleViewHolder tag = (SubjectArticleViewHolder) view.getTag();
        tag.setOptions(options);
        tag.bind(activity, item, null);
    }

    /**
     * Binds the ad in the subject-list layout, then sets the ad click rules using the ad's ad id
     * and template.
     */
    void bindSubjectAd(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo item, boolean isAd) {
        ((SubjectArticleViewHolder) view.getTag()).bindAd(activity, item, null, true);
        FeedAdMeta ad = item.getAd();
        if (ad != null) {
            bindAdClick(view, ad, item.getFeedInfo(), ad.getAdId(), ad.getTemplate(), ad.getArticle(), item);
        }
    }

    /**
     * The bind is skipped when the view has no holder tag.
     */
    void bindUserDynamic(View view, GenericListController.ItemPosition itemPosition, UserDynamic dynamic) {
        SquareDynamicHolder tag = (SquareDynamicHolder) view.getTag();
        if (tag != null) {
            tag.bind(activity, dynamic);
        }
    }

    /**
     * Hands the tabloid to its holder, and does nothing when the view has no tag.
     */
    void bindTabloid(View view, GenericListController.ItemPosition itemPosition, TabloidFeedBvo tabloid) {
        TabloidHolder tag = (TabloidHolder) view.getTag();
        if (tag != null) {
            tag.bind(activity, tabloid);
        }
    }

    /**
     * Display options passed through to the bind methods and holders. The fields are
     * package-private, so code in this package reads them directly, while outside callers use the
     * setters.
     */
    public static class FeedItemOptions {
        /**
         * 用户Item自定义 Title
         */
        String title;
        boolean second;
        boolean showBadge;
        boolean showTitle;
        boolean dense;
        boolean hideDivider;
        /**
         * Starts at the navigator's default label style until setLabelStyle changes it.
         */
        int labelStyle = ClipNavigator.DEFAULT_LABEL_STYLE;

        /**
         * Only this flag and second and dense have getters. The other flags are set from outside
         * and read inside the package.
         */
        boolean compact = false;

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public void setLabelStyle(int labelStyle) {
            this.labelStyle = labelStyle;
        }

        public void setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
        }

        public boolean isCompact() {
            return compact;
        }

        public void setCompact(boolean compact) {
            this.compact = compact;
        }

        public boolean isSecond() {
            return second;
        }

        public void setSecond(boolean second) {
            this.second = second;
        }

        public boolean isDense() {
            return dense;
        }

        public void setDense(boolean dense) {
            this.dense = dense;
        }

        public void setHideDivider(boolean hideDivider) {
            this.hideDivider = hideDivider;
        }
    }

    /**
     * setFeedActionCallback stores this as a view tag, and getFeedActionCallback reads it back.
     */
    public interface FeedActionCallback {
        void onFeedAction(MixFeedItemBvo item);
    }

    public interface DetailActionCallback {
        void onDetailAction(VoArticleDetail detail);
    }

    /**
     * Stored on a view under itemCallbackTagKey by setItemCallbacks.
     */
    public static interface ItemCallback {
        void onItemAction(MixFeedItemBvo item);
    }

    /**
     * Stored under itemClickTagKey. It gets the item, its position, the row view and the click
     * details.
     */
    public static interface ItemClickListener {
        void onItemClick(MixFeedItemBvo item, int position, View itemView, MixFeedClickMeta clickMeta);
    }

    /**
     * Shared holder for every ad layout. Templates 1 and 2 fill all fields, the banner layout
     * fills only the cover, and unmatched layouts fill none. It is an inner class, so each
     * instance holds a reference to its factory.
     */
    public class FeedAdViewHolder extends GenericListController.ViewHolder {
        public TextView userNameView;
        public TextView clipNameView;
        public ImageView avatarView;
        public TextView commentsCountView;
        public ImageView commentsIconView;
        public TextView titleView;
        public ImageView coverImageView;
        public ImageView adLogoView;
        public LinearLayout cpcTagLayout;
        public TextView titleFlagView;
    }
}
