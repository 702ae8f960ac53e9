/*
 * Binds one article row of a mixed feed to views that the constructor looks up once. Because the
 * holder is recycled, setData3 rebuilds every part of the row on each call. That covers a title
 * with an optional leading tag, either an image or a coloured text label, and three cover images.
 * It also covers the author's avatar, name and label or an administrator fallback, a secondary
 * line chosen from the author's intro, help count or district, and the comment count. It then
 * wires DistrictClickListener and FeedItemClickListener, which both read the activity field to
 * start screens.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewTouchUtils;
import com.dormevio.zhiyue.android.view.activity.CollectPostListActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;

public class TicketHolderView extends GenericListController.ViewHolder implements CollectPostListActivity.ListAdapter2.CollectPostHolder {

    /**
     * Log tag for errors caught in setData3.
     */
    private final String TAG="TicketNewHolderView";

    /**
     * Package-visible so the click listeners can launch activities from it.
     */
    Activity activity;

    /**
     * Read for the signed-in user's city when choosing the secondary line.
     */
    private ZhiyueModel zhiyueModel;

    View rootView;

    //1个小标签 + title
    TextView titleView;
    TextView titleFlagView;//标签  在标题前面
    TextView titleFlagLeftView;
    ImageView titleFlagImageView;

    //3个封面
    RoundImageView imageOneView;
    RoundImageView imageTwoView;
    RoundImageView imageThreeView;

    //头像 + 用户名
    RoundImageView userAvatarView;
    VImageView vipIconView;
    FrameLayout userAvatarContainer;
    TextView userNameView;

    //摊子标签
    TextView ticketLabelView;

    //地理位置
    TextView clipNameView;
    //地理位置时间
    TextView dateView;
    //title右边的 时间
    TextView date2View;
    //底部评论
    ImageView commentsIconView;
    TextView commentsCountView;


    /**
     * Leaves every view field null; setData3 needs a holder made by the two-argument constructor.
     */
    public TicketHolderView() {
    }

    /**
     * Looks up every child view once, so setData3 only has to set their contents.
     */
    public TicketHolderView(View rootView, Activity activity) {
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        this.rootView = rootView;

        titleView = (TextView) rootView.findViewById(R.id.lfiti_tv_title);
        titleFlagView = (TextView) rootView.findViewById(R.id.lfiti_tv_title_flag);
        titleFlagLeftView = (TextView) rootView.findViewById(R.id.lfiti_tv_title_flag_left);
        titleFlagImageView = (ImageView) rootView.findViewById(R.id.lfiti_iv_title_flag);

        imageOneView = (RoundImageView) rootView.findViewById(R.id.lfiti_riv_one);
        imageTwoView = (RoundImageView) rootView.findViewById(R.id.lfiti_riv_two);
        imageThreeView = (RoundImageView) rootView.findViewById(R.id.lfiti_riv_three);

        userAvatarView = (RoundImageView) rootView.findViewById(R.id.lfiti_riv_user_avatar);
        vipIconView = (VImageView) rootView.findViewById(R.id.iv_ndmdi_vip_v);
        userAvatarContainer = (FrameLayout) rootView.findViewById(R.id.lfiti_fl_user_avatar);
        //用户名
        userNameView = (TextView) rootView.findViewById(R.id.lfiti_tv_user_name);

        //摊子
        ticketLabelView = rootView.findViewById(R.id.tv_ticket_label);
        //地理位置
        clipNameView = (TextView) rootView.findViewById(R.id.lfiti_tv_clip_name);
        //地理位置时间
        dateView = (TextView) rootView.findViewById(R.id.lfiti_tv_date);
        //底部评论
        commentsIconView = (ImageView) rootView.findViewById(R.id.lfiti_iv_comments_count);
        commentsCountView = (TextView) rootView.findViewById(R.id.lfiti_tv_comments_count);

        //title右边的 时间
        date2View = (TextView) rootView.findViewById(R.id.lfiti_tv_date2);
    }

    public void setData3(final Context context, MixFeedItemBvo feedItem,
                         VoArticleDetail articleDetail, ClipMeta clipMeta, FeedInfoBvo feedInfo, final int position,
                         boolean isHot, final MixFeedItemViewFactory.FeedItemOptions callback) {
        // A null item returns at once and leaves the views showing whatever row they were last
        // bound to.
        if (feedItem == null)
            return;
        // Any exception below is logged and ends binding, so a bad tag colour or missing data can
        // leave the row partly updated.
        try {
            final ArticleBvo article = feedItem.getArticle();
            List<ArticleBvo.TitleTag> titleTags = article.getTitleTags();

            // Both tag views start hidden because a recycled row may still show the previous
            // article's tag.
            titleFlagLeftView.setVisibility(View.GONE);
            titleFlagImageView.setVisibility(View.GONE);

            // Only the first title tag is used; a missing list, an empty list or a null first
            // entry shows the plain title.
            if (titleTags == null || titleTags.size() <= 0 || titleTags.get(0) == null) {
                titleFlagLeftView.setVisibility(View.GONE);
                titleFlagImageView.setVisibility(View.GONE);

                titleView.setText(article.getTitle());

            } else {

                // A first tag whose at value is 2 is treated the same as no tag.
                if (titleTags.get(0).getAt() == 2) {
                    titleFlagLeftView.setVisibility(View.GONE);
                    titleFlagImageView.setVisibility(View.GONE);

                    titleView.setText(article.getTitle());
                } else {
                    ArticleBvo.TitleTag tag = titleTags.get(0);

                    // An image tag takes precedence over a text name when both are set.
                    if (StringUtils.isNotBlank(tag.getImageId())) {//图片类型水印
                        titleFlagLeftView.setVisibility(View.GONE);
                        titleFlagImageView.setVisibility(View.VISIBLE);


                        ImageLoader.getInstance().displayImage(titleFlagImageView, tag.getImageId(), DisplayUtils.dp2px(this.activity, tag.getImageWidth()), DisplayUtils.dp2px(this.activity, tag.getImageHeight()));

                        // The tag image keeps its aspect ratio at the layout height: a 40 by 16
                        // tag in a 48 px high slot gets 2.5 * 48 = 120 px width, and the title is
                        // indented by that width plus 2 dp.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleFlagImageView.getLayoutParams();
                        float wIH = Float.valueOf(tag.getImageWidth()) / Float.valueOf(tag.getImageHeight());
                        lp.width = (int) (wIH * lp.height);

                        float left = lp.width +DisplayUtils.dp2px(this.activity, 2);

                        // This branch takes the title from articleDetail rather than article, so
                        // articleDetail must be non-null here.
                        KeyboardUtils2.setTitleWithImageIndent(titleView, articleDetail.getTitle(), (int)left);

                    } else if (StringUtils.isNotBlank(tag.getName())) {
                        // 获取水印颜色
                        String colorText = tag.getColor();
                        // Colours may arrive with a "0x" prefix; it is stripped so the rest can be
                        // read as plain hex.
                        colorText = StringUtils.isNotBlank(colorText) ? colorText.replace("0x", "") : null;
                        String bgColorText = tag.getBgcolor();
                        if (StringUtils.isNotBlank(bgColorText)) {
                            bgColorText = bgColorText.replace("0x", "");
                        }
                        final String flagTitle = tag.getName();
                        // The label stays invisible while its text and the indent are set, and
                        // becomes visible once its background is ready.
                        titleFlagLeftView.setVisibility(View.INVISIBLE);

                        // 自动调整 title 宽度

                        titleFlagLeftView.setText(flagTitle);
                        // The title gets an indent sized from the label's character count, leaving
                        // room for the label that sits in front of it.
                        KeyboardUtils2.setTitleWithFlagIndent(titleView, article.getTitle(),
                                flagTitle.length());

                        // The colour is parsed as hex after "0x" is removed. Alpha is then forced
                        // to opaque: "0xff0000" becomes 0xFFFF0000. A tag without a colour takes
                        // the title colour.
                        int color = colorText != null ? (int) Long.parseLong(colorText, 16)
                                : activity.getResources().getColor(R.color.iOS7_a__district);
                        color = color | 0xff000000;
                        titleFlagLeftView.setTextColor(color);
                        GradientDrawable drawable = new GradientDrawable();
                        // The background colour is parsed with a "#" prefix, and an unparsable
                        // value throws and is caught by the outer handler. Without a background
                        // colour the label gets a white fill.
                        if (StringUtils.isNotBlank(bgColorText)) {
                            drawable.setColor(Color.parseColor("#" + bgColorText));
                        } else {
                            drawable.setColor(0xFFFFFFFF);
                        }
                        drawable.setCornerRadius(DisplayUtils.dp2px(activity, 1));
                        // The 1 dp border uses the same opaque colour as the text.
                        drawable.setStroke(
                                DisplayUtils.dp2px(activity, 1), color);
                        // Integer arithmetic gives 255 * 6 / 10 = 153, about 60 percent opacity
                        // for the fill and border.
                        drawable.setAlpha(255 * 6 / 10);
                        titleFlagLeftView.setBackground(drawable);
                        titleFlagLeftView.setVisibility(View.VISIBLE);
                    } else {
                        titleFlagLeftView.setVisibility(View.GONE);
                        titleFlagImageView.setVisibility(View.GONE);
                        titleView.setText(article.getTitle());
                    }
                }
            }
            // Each cover is requested at 110 by 70 dp, converted to pixels.
            int width = DisplayUtils.dp2px(context, 110);
            int height = DisplayUtils.dp2px(context, 70);
            // Covers are all or nothing: fewer than three images hides all three, and only the
            // first three of a longer list are shown.
            if (feedItem.getImages() == null || feedItem.getImages().size() < 3) {
                imageOneView.setVisibility(View.GONE);
                imageTwoView.setVisibility(View.GONE);
                imageThreeView.setVisibility(View.GONE);
            } else {
                imageOneView.setVisibility(View.VISIBLE);
                imageTwoView.setVisibility(View.VISIBLE);
                imageThreeView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayScaledImage(imageOneView, feedItem.getImages().get(0), width, height, null,
                        ImageLoader.getDefaultOptions());
                ImageLoader.getInstance().displayScaledImage(imageTwoView, feedItem.getImages().get(1), width, height, null,
                        ImageLoader.getDefaultOptions());
                ImageLoader.getInstance().displayScaledImage(imageThreeView, feedItem.getImages().get(2), width, height, null,
                        ImageLoader.getDefaultOptions());
            }

            dateView = this.dateView;

            String intro = null;
            TextView introView = date2View;
            HelpUser helpUser = null;
            // isHideCard becomes true only when the creator has a help record with a count above
            // zero; it enables the help-count line below.
            boolean isHideCard = false;
            if (article.getCreator() != null) {
                final UserInfo user = article.getCreator();
                intro = user.getSkillDesc();
                helpUser = user.getHelpUser();

                if (helpUser != null && helpUser.getHelpCnt() > 0) {
                    isHideCard = true;
                } else {
                    isHideCard = false;
                }

                userAvatarContainer.setVisibility(View.VISIBLE);
                userNameView.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.VISIBLE);
                userNameView.setText(article.getCreator().getName());

                // Ticket status 1 shows the label; any other value hides it.
                if (article.getCreator().getTicketStatus() == 1) {
                    ticketLabelView.setVisibility(View.VISIBLE);
                } else {
                    ticketLabelView.setVisibility(View.GONE);
                }

                ImageLoader.getInstance().displayImage(article.getCreator().getAvatar(),
                        userAvatarView, ImageLoader.getAvatarOptions());
            } else {//客服人员的标识
                // With no creator, the row shows the administrator name and a bundled avatar, and
                // the ticket label stays hidden.
                userNameView.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.VISIBLE);
                userAvatarContainer.setVisibility(View.VISIBLE);
                ticketLabelView.setVisibility(View.GONE);

                userNameView.setText(R.string.admin_name);
                ImageLoader.getInstance().displayLocalImage(
                        "drawable://2131165918",
                        userAvatarView, ImageLoader.getAvatarOptions());
            }
            // The line is reset before the choice below so a recycled row does not keep an old
            // district listener.
            clipNameView.setVisibility(View.GONE);
            clipNameView.setOnClickListener(null);

            // No stat or zero comments hides both the icon and the count.
            if (article.getStat() == null || article.getStat().getComments() == 0) {
                commentsCountView.setVisibility(View.GONE);
                commentsIconView.setVisibility(View.GONE);
            } else {
                commentsCountView.setVisibility(View.VISIBLE);
                commentsIconView.setVisibility(View.VISIBLE);
                commentsCountView.setText(StringUtils.formatCount(article
                        .getStat().getComments()));
            }

            //地理位置
            String city="";
            // city stays empty when there is no user, and every non-blank district name contains
            // an empty string, so the intro and help lines then never appear for an article with a
            // district.
            if (zhiyueModel.getUser() != null) {
                city = zhiyueModel.getUser().getBigcityAreaName();
            }
            Resources res = ZhiyueApplication.getInstance().getResources();

            // The secondary line is chosen in order: the author's intro, then the help count, then
            // a district chip, otherwise an invisible placeholder. The first two apply only when
            // the district is blank or does not contain the user's city. With city "Nan" and
            // district "Nan East", an author intro is skipped and the district chip shows.
            if(StringUtils.isNotBlank(intro) && !(StringUtils.isNotBlank(article.getDistrictName()) && article.getDistrictName().contains(city)))
            {
                clipNameView.setVisibility(View.VISIBLE);
                clipNameView.setOnClickListener(null);

                // Plain grey text with no icon, background or padding, which undoes any district
                // styling left from a recycled row.
                clipNameView.setText("| " + intro);

                clipNameView.setTextColor(res.getColor(R.color.iOS7_c));
                clipNameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                clipNameView.setBackgroundColor(Color.TRANSPARENT);
                clipNameView.setPadding(0,0,0,0);

            }
            else if(isHideCard && !(StringUtils.isNotBlank(article.getDistrictName()) && article.getDistrictName().contains(city))){
                clipNameView.setVisibility(View.VISIBLE);
                clipNameView.setOnClickListener(null);
                clipNameView.setText("");

                // Shows the help count in a fixed sentence next to a help icon, again clearing
                // district styling.
                clipNameView.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
                clipNameView.setTextColor(res.getColor(R.color.iOS7_h0__district));
                clipNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x,0,0,0);
                clipNameView.setCompoundDrawablePadding(DisplayUtils.dp2px(clipNameView.getContext(), 2));
                clipNameView.setBackgroundColor(Color.TRANSPARENT);
                clipNameView.setPadding(0,0,0,0);
            }
            else if(null != article && StringUtils.isNotBlank(article.getDistrictName())){
                clipNameView.setVisibility(View.VISIBLE);
                clipNameView.setTextColor(res.getColor(R.color.iOS7_b));
                // The location icon is scaled to 12 dp square through explicit bounds.
                Drawable drawable= activity.getResources().getDrawable(R.drawable.icon_location47x47);
                drawable.setBounds(0, 0, DisplayUtils.dp2px(activity,12), DisplayUtils.dp2px(activity,12));
                clipNameView.setCompoundDrawables(drawable, null, null, null);
                clipNameView.setBackgroundColor(Color.parseColor("#F7F7F9"));
                clipNameView.setPadding(DisplayUtils.dp2px(activity,6), 0, DisplayUtils.dp2px(activity,6), 0);
                clipNameView.setText(" "+article.getDistrictName());
                // Only this branch makes the line clickable, and the touch area is enlarged beyond
                // the text.
                clipNameView.setOnClickListener(new DistrictClickListener(this,article));
                ViewTouchUtils.expandTouchArea(clipNameView, 10, 10, 2, 10);
            }
            else{
                // Invisible rather than gone, so the layout keeps the line's space.
                clipNameView.setVisibility(View.INVISIBLE);
                clipNameView.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
                clipNameView.setOnClickListener(null);
            }

            // Set last, so a failure earlier in binding leaves the previous row's click listener
            // in place.
            rootView.setOnClickListener(new FeedItemClickListener(this,feedItem, callback,article, position));
        } catch (Exception e) {
            Logger.e(TAG,"setData error ",e);
        }
    }
    @Override
    public void onCardMetaAtom(CardMetaAtom cardMetaAtom) {

    }



}
