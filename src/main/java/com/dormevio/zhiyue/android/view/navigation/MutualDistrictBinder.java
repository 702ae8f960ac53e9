/*
 * Renders the question-and-answer block of a mixed feed item. setData clears a container and
 * rebuilds it with one inflated row per article, filling each row with the title, reply count,
 * author details and a one-line indicator. Each row gets an ArticleClickListener on its root. In
 * one indicator case the row also gets a ClipSourceClickListener, and both listeners hold this
 * binder. Because the container is emptied before rebuilding, calling setData again on a reused
 * holder replaces the rows instead of appending to them.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;
import java.util.Map;

public class MutualDistrictBinder extends GenericListController.ViewHolder {

    /**
     * Kept as the source of the Context used to inflate each row.
     */
    private View rootView;

    /**
     * Container that receives the generated rows. It is hidden when the article list is null or
     * empty.
     */
    private LinearLayout mutualLayout;

    public MutualDistrictBinder(final View root) {
        rootView = root;
        mutualLayout = (LinearLayout) root.findViewById(R.id.ll_ima_mutual);
    }

    public void setData(final MixFeedItemBvo mixFeedItemBvo) {
        // A null item returns without touching the container, so it keeps whatever rows it showed
        // before.
        if (mixFeedItemBvo == null) {
            return;
        }
        // The item's clip meta is shared by every row. It is read only by the clip-source fallback
        // of the indicator.
        ClipMeta clipMeta = mixFeedItemBvo.getClipMeta();

		List<VoArticleDetail> articles = mixFeedItemBvo.getArticles();
		if (articles != null && articles.size() > 0) {
			mutualLayout.removeAllViews();

			mutualLayout.setVisibility(View.VISIBLE);
            // 倒序添加
            for (int i = articles.size() - 1; i >= 0; i--) {
                if (i < articles.size()) {
                    final VoArticleDetail voArticleDetail = articles.get(i);
                    // Null entries are skipped and leave no row behind.
                    if (voArticleDetail != null) {
                        // Each row is inflated with no parent, so it only gets the container's
                        // default layout params when addView attaches it.
                        View mutualView = View
                                .inflate(rootView.getContext(), R.layout.item_mutual_district, null);
                        LinearLayout root = (LinearLayout) mutualView.findViewById(R.id.imd_ll_root);
                        TextView mName = (TextView) mutualView.findViewById(R.id.ndmfi_tv_user_name);
                        TextView replyTv = (TextView) mutualView.findViewById(R.id.tv_ima_count);
                        VImageView vImageView = (VImageView) mutualView.findViewById(R.id.iv_ndmdi_vip_v);
                        TextView mContent = (TextView) mutualView.findViewById(R.id.ndmfi_tv_clip_name);
                        ImageView mAvatar = (ImageView) mutualView.findViewById(R.id.ndmfi_riv_user_avatar);
                        TextView mutualIndicatorTv = (TextView) mutualView.findViewById(R.id.tv_ima_click_answer);
                        TextView desTv = (TextView) mutualView.findViewById(R.id.tv_ima_desc);
                        TextView ticketLabelV = (TextView) mutualView.findViewById(R.id.tv_ticket_label);
                        desTv.setText(voArticleDetail.getTitle());

                        // replyCount is compared with "0" and then cast, so it must be a String.
                        // For example, "12" shows "12回答", while "0" or a missing key shows empty
                        // text.
                        Map data = voArticleDetail.getData();
                        if (data != null) {
                            if (data.get("replyCount") != null && !(data.get("replyCount").equals("0"))) {
                                replyTv.setText((String) data.get("replyCount") + "回答");
                            } else {
                                replyTv.setText("");
                            }
                        }

                        root.setOnClickListener(new ArticleClickListener(this, mutualView, voArticleDetail));

                        // These defaults apply when there is no creator: no skill text and no help
                        // count, so only the clip-source or the hidden indicator can appear.
                        String skillDesc = null;
                        boolean isShown = false;
                        HelpUser helpUser = null;
                        if (voArticleDetail.getCreator() != null) {
                            // The verified badge gets an empty link here, whereas
                            // FeedArticleHolder passes the user's link.
                            vImageView.setData(voArticleDetail.getCreator().getvIcon(), "");
                            UserInfo userInfo = voArticleDetail.getCreator();
                            skillDesc = userInfo.getSkillDesc();
                            helpUser = userInfo.getHelpUser();
                            // The help count only counts as shown when the creator has a help
                            // record with a count above zero.
                            isShown = helpUser != null && helpUser.getHelpCnt() > 0;
                            mName.setText(voArticleDetail.getCreator().getName());

                            if (voArticleDetail.getCreator().getTicketStatus() == 1) {
                                ticketLabelV.setVisibility(View.VISIBLE);
                            } else {
                                ticketLabelV.setVisibility(View.GONE);
                            }

                            ImageLoader.getInstance().displayImage(voArticleDetail.getCreator().getAvatar(), mAvatar,
                                    ImageLoader.getAvatarOptions());
                        } else {
                            // A creatorless row shows the admin name and a fixed drawable URI
                            // avatar; the badge and ticket label keep their inflated state.
                            mName.setText(R.string.admin_name);
                            ImageLoader.getInstance().displayUri("drawable://2131165918", mAvatar,
                                    ImageLoader.getAvatarOptions());
                        }

                        Resources r = ZhiyueApplication.getInstance().getResources();
                        // Indicator priority is: the creator's skill description, then the help
                        // count, then the item's clip name, else the indicator is hidden but keeps
                        // its space. For example, a creator with an empty skill description and
                        // helpCnt 4 shows "帮助了4人" with the help icon.
                        if (StringUtils.isNotBlank(skillDesc)) {
                            mutualIndicatorTv.setVisibility(View.VISIBLE);
                            mutualIndicatorTv.setOnClickListener(null);
                            mutualIndicatorTv.setText("| " + skillDesc);
                            mutualIndicatorTv.setTextColor(r.getColor(R.color.iOS7_c));
                            mutualIndicatorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else if (isShown) {
                            mutualIndicatorTv.setVisibility(View.VISIBLE);
                            mutualIndicatorTv.setOnClickListener(null);
                            mutualIndicatorTv.setText("");
                            mutualIndicatorTv.setText(String.format("帮助了%1$s人",
                                    helpUser.getHelpCnt()));
                            mutualIndicatorTv.setTextColor(r.getColor(R.color.iOS7_h0__district));
                            mutualIndicatorTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x, 0, 0, 0);
                            // The gap between the icon and the text is 2dp, converted to pixels
                            // for the current display.
                            mutualIndicatorTv.setCompoundDrawablePadding(DisplayUtils.dp2px(mutualIndicatorTv.getContext(), 2));
                        } else if (clipMeta != null && StringUtils.isNotBlank(clipMeta.getName())) {
                            mutualIndicatorTv.setVisibility(View.VISIBLE);
                            mutualIndicatorTv.setTextColor(r.getColor(R.color.iOS7_c));
                            mutualIndicatorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            // Only this branch makes the indicator clickable. The listener opens
                            // the clip named by the article's own clip id, while the text here
                            // comes from the item's clip meta.
                            mutualIndicatorTv
                                    .setText(String.format(
                                            mutualView.getContext()
                                                    .getString(R.string.portal_item_clip_source),
                                            clipMeta.getName()));
                            mutualIndicatorTv.setOnClickListener(new ClipSourceClickListener(this, voArticleDetail));
                        } else {
                            mutualIndicatorTv.setVisibility(View.INVISIBLE);
                            mutualIndicatorTv.setOnClickListener(null);
                        }


                        mutualLayout.addView(mutualView);

                    }
                }
            }
        } else {
            // An empty or null article list hides the container but does not remove the rows
            // already inside it.
            mutualLayout.setVisibility(View.GONE);
        }
    }
}
