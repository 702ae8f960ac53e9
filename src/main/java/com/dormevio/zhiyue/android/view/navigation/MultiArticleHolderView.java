/*
 * Holds the views of a feed card with a title, a list of articles and an optional see-more row,
 * and fills them from a MixFeedItemBvo. bind clears earlier rows and inflates one row per article
 * into articlesContainer. Each row gets a title, summary, image with count badge, button text,
 * author block, comment count, and a label chosen by priority: skill, then help count, then
 * district. Click listeners created here open the see-more link, the district feed or the article.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TouchAreaUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.widget.VImageView;

public class MultiArticleHolderView extends GenericListController.ViewHolder {

    public TextView titleView;

    public LinearLayout articlesContainer;

    public RelativeLayout seeMoreLayout;

    public TextView seeMoreText;
    private ZhiyueModel zhiyueModel;
    /**
     * Used to inflate rows and to resolve resources. The click listeners cast it to Activity, so
     * it must be one.
     */
    Context context;

    /**
     * Leaves all view fields, the context and the model null.
     */
    public MultiArticleHolderView() {
        super();
    }

    public MultiArticleHolderView(ViewGroup view, Context mContext) {
        super();
        this.context = mContext;
        // Looks up the title, container and see-more views inside the card layout passed in.
        titleView = view.findViewById(R.id.tv_clt_title);
        articlesContainer = view.findViewById(R.id.ll_fima_user_container);
        seeMoreLayout = view.findViewById(R.id.rl_clt_see_more);
        seeMoreText = view.findViewById(R.id.tv_clt_see_more);
        // The model is taken from the application singleton, and each bind reads the current user
        // from it.
        zhiyueModel =  ZhiyueApplication.getInstance().getModel();
    }

    public void bind(MixFeedItemBvo mixFeedItemBvo, MixFeedItemViewFactory.FeedItemOptions options) {
        try {
            // A null item, or one without multi-article data, leaves the views as they were from
            // any earlier bind.
            if (mixFeedItemBvo == null || mixFeedItemBvo.getMultiArticle() == null) {
                return;
            }

            final MultiArticleBvo multiArticle = mixFeedItemBvo.getMultiArticle();
            titleView.setText(multiArticle.getTitle());

            // The see-more row shows only when bottom data exists, with that data's text and a
            // listener that opens its link.
            if (multiArticle.getBottom() != null) {
                seeMoreText.setText(multiArticle.getBottom().getText());
                seeMoreLayout.setVisibility(View.VISIBLE);
                seeMoreLayout.setOnClickListener(new SeeMoreClickListener(this, multiArticle));
            } else {
                seeMoreLayout.setVisibility(View.GONE);
            }

            multiArticle.getArticles().size();
            // Rows from the previous bind are removed before new ones are added, so rebinding a
            // holder does not stack rows.
            articlesContainer.removeAllViews();
            for (final VoArticleDetail voArticleDetail : multiArticle.getArticles()) {
                // Each article gets a freshly inflated row, and no row view is reused between
                // binds.
                View convertView = View.inflate(context, R.layout.feed_item_multi_article_new_item, null);
                TextView textView = convertView.findViewById(R.id.tv_fimani_title);
                TextView contentTxt = convertView.findViewById(R.id.tv_fimani_content);
                FrameLayout imgFram = convertView.findViewById(R.id.fl_fimani_image);
                ImageView img = convertView.findViewById(R.id.riv_fimani_image);
                TextView buttonTxt = convertView.findViewById(R.id.tv_fimani_button);

                FrameLayout userFram = convertView.findViewById(R.id.fimani_fl_user_avatar);
                ImageView userImg = convertView.findViewById(R.id.fimani_riv_user_avatar);
                TextView userNameTxt = convertView.findViewById(R.id.fimani_tv_user_name);
                TextView userTaget = convertView.findViewById(R.id.tv_ticket_label);
                TextView userClipName = convertView.findViewById(R.id.fimani_tv_clip_name);
                TextView comment = convertView.findViewById(R.id.fimani_tv_comments_count);
                ImageView commentIcon = convertView.findViewById(R.id.fimani_iv_comments_count);
                VImageView vIconView = convertView.findViewById(R.id.iv_ndmdi_vip_v);

                // Inputs for the label chosen below. They are filled from the creator and stay
                // null or false when the article has no creator.
                String skillName = null;
                HelpUser hu = null;
                boolean isHelpUser = false;

                textView.setText(voArticleDetail.getTitle());
                if (StringUtils.isNotBlank(voArticleDetail.getSummary())) {
                    contentTxt.setText(voArticleDetail.getSummary());
                    contentTxt.setVisibility(View.VISIBLE);
                } else {
                    contentTxt.setVisibility(View.GONE);
                }

                // The image frame shows when either the single imageId or a non-empty imageIds
                // list is present. The single id takes priority as the displayed image.
                if ((voArticleDetail.getImageIds() != null && voArticleDetail.getImageIds().size() > 0)
                        || StringUtils.isNotBlank(voArticleDetail.getImageId())) {
                    imgFram.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(voArticleDetail.getImageId())) {
                        ImageLoader.getInstance().displayImageById(voArticleDetail.getImageId(), img, ImageLoader.getImageOptions());
                    } else {
                        ImageLoader.getInstance().displayImageById(voArticleDetail.getImageIds().get(0), img, ImageLoader.getImageOptions());
                    }
                    // The count badge counts only the imageIds list and is visible only above one.
                    // Three ids make it read 3 and show it; a lone imageId with no list gives 0
                    // and hides it.
                    int imgCount = voArticleDetail.getImageIds() == null ? 0 : voArticleDetail.getImageIds().size();
                    ((TextView) convertView.findViewById(R.id.tv_fimani_images_count)).setText(String.valueOf(imgCount));
                    if (imgCount > 1) {
                        convertView.findViewById(R.id.ll_fimani_image_count).setVisibility(View.VISIBLE);
                    } else {
                        convertView.findViewById(R.id.ll_fimani_image_count).setVisibility(View.GONE);
                    }
                } else {
                    imgFram.setVisibility(View.GONE);
                }

                // The button text comes from the card, not the article, so every row shows the
                // same button or none.
                if (StringUtils.isNotBlank(multiArticle.getButton())) {
                    buttonTxt.setVisibility(View.VISIBLE);
                    buttonTxt.setText(multiArticle.getButton());
                } else {
                    buttonTxt.setVisibility(View.GONE);
                }

                if (voArticleDetail.getCreator() != null) {
                    final UserInfo creator = voArticleDetail.getCreator();
                    skillName = creator.getSkillDesc();
                    hu = creator.getHelpUser();
                    // The help label is eligible only when the creator has a help user whose help
                    // count is above zero.
                    isHelpUser = hu != null && hu.getHelpCnt() > 0;
                    vIconView.setData(creator.getvIcon(), creator.getvLink());
                    userFram.setVisibility(View.VISIBLE);

                    userNameTxt.setVisibility(View.VISIBLE);
                    userImg.setVisibility(View.VISIBLE);
                    userNameTxt.setText(voArticleDetail.getCreator().getName());
                    // Ticket status 1 shows the ticket label, and any other value hides it.
                    if (voArticleDetail.getCreator().getTicketStatus() == 1) {
                        userTaget.setVisibility(View.VISIBLE);
                    } else {
                        userTaget.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayAvatar(voArticleDetail.getCreator().getAvatar(), userImg, ImageLoader.getAvatarOptions());
                } else {
                    // With no creator, the row shows the admin name string and a bundled drawable
                    // avatar, and hides the ticket label.
                    userNameTxt.setVisibility(View.VISIBLE);
                    userImg.setVisibility(View.VISIBLE);
                    userFram.setVisibility(View.VISIBLE);
                    userTaget.setVisibility(View.GONE);
                    userNameTxt.setText(R.string.admin_name);
                    ImageLoader.getInstance().displayImageUri("drawable://2131165918", userImg,
                            ImageLoader.getAvatarOptions());
                }

                // Starts hidden with no listener; one of the label branches below decides its
                // final state.
                userClipName.setVisibility(View.GONE);
                userClipName.setOnClickListener(null);

                // The comment count and its icon show only when stat exists and the count is
                // non-zero. The text is formatted by StringUtils.formatCount.
                if (voArticleDetail.getStat() != null && voArticleDetail.getStat().getComments() != 0) {
                    comment.setVisibility(View.VISIBLE);
                    commentIcon.setVisibility(View.VISIBLE);
                    comment.setText(StringUtils.formatCount(voArticleDetail.getStat().getComments()));
                } else {
                    comment.setVisibility(View.GONE);
                    commentIcon.setVisibility(View.GONE);
                }

                // Stays empty when there is no user. Every string contains the empty string, so
                // the district test below then treats any non-blank district as matching.
                String currentCityCode = "";
                if (zhiyueModel.getUser() != null) {
                    currentCityCode = zhiyueModel.getUser().getBigcityAreaName();
                }
                Resources res = ZhiyueApplication.getInstance().getResources();
                // The first two branches need the district to be blank or to not contain the
                // user's city area name. With area name Metro, district Metro East matches, so
                // skill and help are skipped and the district chip shows. District Lakeside does
                // not match, so the skill text shows instead.
                if (StringUtils.isNotBlank(skillName)
                        && (!StringUtils.isNotBlank(voArticleDetail.getDistrictName())
                        || !voArticleDetail.getDistrictName().contains(currentCityCode))) {
                    userClipName.setVisibility(View.VISIBLE);
                    userClipName.setOnClickListener(null);
                    userClipName.setText("| " + skillName);
                    userClipName.setTextColor(res.getColor(R.color.iOS7_c));
                    userClipName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    userClipName.setBackgroundColor(Color.TRANSPARENT);
                    userClipName.setPadding(0, 0, 0, 0);
                } else if (isHelpUser
                        && (!StringUtils.isNotBlank(voArticleDetail.getDistrictName()) || !voArticleDetail.getDistrictName()
                        .contains(currentCityCode))) {
                    userClipName.setVisibility(View.VISIBLE);
                    userClipName.setOnClickListener(null);
                    userClipName.setText("");
                    // Shows the help count in a phrase with the help icon to its left; a count of
                    // 12 fills the placeholder with 12.
                    userClipName.setText(String.format("帮助了%1$s人", hu.getHelpCnt()));
                    userClipName.setTextColor(res.getColor(R.color.iOS7_h0__district));
                    userClipName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x, 0, 0, 0);
                    userClipName.setCompoundDrawablePadding(DisplayUtils.dp2px(userClipName.getContext(), 2));
                    userClipName.setBackgroundColor(Color.TRANSPARENT);
                    userClipName.setPadding(0, 0, 0, 0);
                } else if (voArticleDetail != null && StringUtils.isNotBlank(voArticleDetail.getDistrictName())) {// 有地区
                    userClipName.setVisibility(View.VISIBLE);
                    userClipName.setTextColor(res.getColor(R.color.iOS7_b));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_location47x47);
                    // The location icon is sized to 12 dp square first, because
                    // setCompoundDrawables uses each drawable's bounds as given.
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(context, 12), DisplayUtils.dp2px(context, 12));
                    userClipName.setCompoundDrawables(drawable, null, null, null);
                    userClipName.setBackgroundColor(Color.parseColor("#F7F7F9"));
                    userClipName.setPadding(DisplayUtils.dp2px(context, 6), 0, DisplayUtils.dp2px(context, 6), 0);
                    userClipName.setText(" " + voArticleDetail.getDistrictName());
                    userClipName.setOnClickListener(new AreaFeedClickListener(this, voArticleDetail));
                    TouchAreaUtils.expandTouchArea(userClipName, 10, 10, 2, 10);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the row layout.
                    userClipName.setVisibility(View.INVISIBLE);
                    userClipName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    userClipName.setOnClickListener(null);
                }

                // Rows without an article id get no click listener. Other rows get a
                // ConfirmOkClickListener holding the feed item, options and article.
                if (StringUtils.isNotBlank(voArticleDetail.getId())) {
                    convertView.setOnClickListener(new ConfirmOkClickListener(this, mixFeedItemBvo, options, voArticleDetail));
                }
                articlesContainer.addView(convertView);
            }
        } catch (Exception e) {
            // Any failure while binding is logged and swallowed. Rows added before the failure
            // stay, and later ones are not added.
            Logger.e("MultiArticleHolderView", "setData error ", e);
        }
    }
}
