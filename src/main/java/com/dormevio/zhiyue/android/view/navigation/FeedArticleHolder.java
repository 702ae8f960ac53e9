/*
 * Binds one article card of a feed list to its inflated views. The two-argument constructor looks
 * up every child view once and keeps the context for strings and colors. bind then takes a
 * CardMetaAtom and sets, in order, the title flag, the image or text-only layout, the summary, the
 * author block, the date and the comment count. Holders are reused across rows, so most of these
 * views are set in both branches of their if/else; that way a previous row's state does not carry
 * into the next.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.adapter.ListAdapter2;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.widget.VImageView;

/**
 * 资讯 View 集合
 */
public class FeedArticleHolder extends GenericListController.ViewHolder implements ListAdapter2.CollectPostHolder {
	/**
	 * bind reads this whenever a title flag is shown, so it must be set through the two-argument
	 * constructor.
	 */
	Context context;

	public FeedDynamicView cardRef;
	public AreaController controller=null;

	public FrameLayout imagesFrame;
	public LinearLayout imageCountLayout;
	public ImageView image1;
	public ImageView videoIcon;
	public TextView imagesCountText;

	public FrameLayout avatarFrame;
	public TextView userNameText;
	public TextView clipNameText;
	public ImageView avatarImage;
	public ImageView guideBarImage;

	public TextView commentsCountText;
	public ImageView commentsIcon;

	public TextView titleText;

	public TextView titleFlagText;

	public TextView titleFlagLeftText;

	public ImageView titleFlagImage;

	public LinearLayout keyRootLayout;
	public TextView keyText;

	public TextView contentText;

	public TextView dateText;

	public TextView dateText2;

	public RelativeLayout textContentLayout;

	public LinearLayout dynamicRootLayout;

    public RelativeLayout rootLayout;
	public VImageView vipView;

    public TextView ticketLabelText;

    /**
     *  PCP 第一块标签
     */
    public LinearLayout pcptagLayout;

	/**
	 * Creates a holder with no views and no context; every field stays null until assigned.
	 */
	public FeedArticleHolder() {
	}
	
    /**
     * Looks each view up by id under root once, so bind works on cached references. root must be
     * the inflated article item layout that contains all these ids, because findViewById returns
     * null for any id it cannot find.
     */
    public FeedArticleHolder(ViewGroup root, Context context) {
    	this.context = context;
	    imagesFrame = (FrameLayout) root.findViewById(R.id.ndmfi_ll_images);
	    imageCountLayout = (LinearLayout) root.findViewById(R.id.ndmfi_ll_image_count);
	    image1 = (ImageView) root.findViewById(R.id.ndmfi_riv_1);
	    videoIcon = (ImageView) root.findViewById(R.id.iv_ndmfi_video);
	    imagesCountText = (TextView) root.findViewById(R.id.ndmfi_tv_images_count);

	    avatarFrame = (FrameLayout) root.findViewById(R.id.ndmfi_fl_user_avatar);
	    userNameText = (TextView) root.findViewById(R.id.ndmfi_tv_user_name);
	    clipNameText = (TextView) root.findViewById(R.id.ndmfi_tv_clip_name);
	    avatarImage = (ImageView) root.findViewById(R.id.ndmfi_riv_user_avatar);
	    guideBarImage = (ImageView) root.findViewById(R.id.img_guide_bar);

	    commentsCountText = (TextView) root.findViewById(R.id.ndmfi_tv_comments_count);
	    commentsIcon = (ImageView) root.findViewById(R.id.ndmfi_iv_comments_count);

	    titleText = (TextView) root.findViewById(R.id.ndmfi_tv_title);
	    titleFlagText = (TextView) root.findViewById(R.id.ndmfi_tv_title_flag);
	    titleFlagLeftText = (TextView) root.findViewById(R.id.ndmfi_tv_title_flag_left);
	    titleFlagImage = (ImageView) root.findViewById(R.id.ndmfi_iv_title_flag);

	    keyRootLayout = (LinearLayout) root.findViewById(R.id.ndmfi_ll_key_root);
	    keyText = (TextView) root.findViewById(R.id.ndmfi_tv_key);

	    contentText = (TextView) root.findViewById(R.id.ndmfi_tv_content);

	    dateText = (TextView) root.findViewById(R.id.ndmfi_tv_date);
	    dateText2 = (TextView) root.findViewById(R.id.ndmfi_tv_date2);
	    
	    textContentLayout = (RelativeLayout) root.findViewById(R.id.ndmfi_rl_text_content);

	    dynamicRootLayout = (LinearLayout) root.findViewById(R.id.ll_ndmfi_dynamic_root);

        rootLayout = (RelativeLayout) root.findViewById(R.id.ll_ndmfi_root);

		vipView = (VImageView) root.findViewById(R.id.iv_ndmdi_vip_v);

        ticketLabelText = (TextView)root.findViewById(R.id.tv_ticket_label);

		pcptagLayout = (LinearLayout) root.findViewById(R.id.ll_pcptag_lin1);

    }

	@Override
	public void bind(CardMetaAtom atom) {
		// A missing atom or article returns early and leaves every view as the previous binding
		// set it.
		if (atom == null || atom.getArticle() == null) {
			return;
		}
		Article article = atom.getArticle();
        // Flag priority is: a share score of exactly 1, then pinned (pin above 0), then a
        // non-blank area name, else no flag. For example, an article with shareExtScore 1 and pin
        // 2 shows the share flag, not the top flag. The title text is set the same way in all four
        // branches.
        if (article.getShareExtScore() == 1) {
			titleFlagText.setVisibility(View.VISIBLE);
			// Custom share text wins; otherwise the default share label string is shown.
			if (StringUtils.isNotBlank(article.getShareExtScoreText())) {
				titleFlagText.setText(article.getShareExtScoreText());
			} else {
				titleFlagText.setText(context.getString(R.string.text_share_item_list));
			}
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_share);
			titleFlagText
					.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
			titleText.setText(article.getTitle());
		} else if (article.getPin() > 0) {
			titleFlagText.setVisibility(View.VISIBLE);
			titleFlagText.setText(context.getString(R.string.flag_top));
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_pin);
			titleFlagText
					.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
			titleText.setText(article.getTitle());
		} else if (StringUtils.isNotBlank(article.getAreaName())) {
			titleFlagText.setVisibility(View.VISIBLE);
			titleFlagText.setText(article.getAreaName());
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_share);
			titleFlagText
					.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
			titleText.setText(article.getTitle());
		} else {
			titleFlagText.setVisibility(View.GONE);
			titleText.setText(article.getTitle());
		}
		// A non-blank image id selects image mode, which uses that id as a key into the content's
		// image map.
		if (StringUtils.isNotBlank(article.getImageId())) {
			// 图片模式
			ImageInfo imageInfo = article.getContent().getImages() == null ? null
					: article.getContent().getImages().get(article.getImageId());
			if (imageInfo != null) {
				imagesFrame.setVisibility(View.VISIBLE);
				if (imageInfo != null && StringUtils.isNotBlank(imageInfo.getImageId())) {
					ImageLoader.getInstance().displayImageInfo(imageInfo, image1,
							ImageLoader.getImageOptions());
				}
				// 图片数
				int size = article.getContent().getImages() == null ? 0
						: article.getContent().getImages().size();
				imagesCountText.setText(String.valueOf(size));
				if (size > 1) {
					imageCountLayout.setVisibility(View.VISIBLE);
				} else {
					imageCountLayout.setVisibility(View.INVISIBLE);
				}
			}

			imagesFrame.setVisibility(View.VISIBLE);
			// In image mode the summary keeps room for at least two lines beside the thumbnail.
			contentText.setMinLines(2);
			// measure(0,0) passes an UNSPECIFIED spec of size 0, so the frame reports its natural
			// height. That height becomes the text block's minimum, keeping the text column at
			// least as tall as the thumbnail.
			imagesFrame.measure(0,0);
			textContentLayout.setMinimumHeight( imagesFrame.getMeasuredHeight());
		} else {
			// 文字模式
			imagesFrame.setVisibility(View.GONE);
			// Text mode clears both minimums set by image mode, since a reused holder may still
			// carry them.
			contentText.setMinLines(0);
            textContentLayout.setMinimumHeight(0);

		}

		FrameLayout avatarFrame = this.avatarFrame;
        TextView userNameText = this.userNameText;
        ImageView avatarImage = this.avatarImage;
        TextView clipNameText =  this.clipNameText;
        TextView commentsCountText = this.commentsCountText;
        ImageView commentsIcon = this.commentsIcon;
        TextView dateText = this.dateText;
        TextView dateText2 = this.dateText2;

            // The summary shows when there is one, or when the card is text-only, even if the
            // summary is then empty. Only an image card without a summary hides it, and its title
            // gets three lines instead of two.
            if (StringUtils.isNotBlank(article.getSummary())
                    || StringUtils.isBlank(article.getImageId())) {
                contentText.setText(article.getSummary());
                contentText.setVisibility(View.VISIBLE);
                titleText.setMaxLines(2);
            } else {
                titleText.setMaxLines(3);
                contentText.setVisibility(View.GONE);
            }
            // With a creator, the name, avatar, verified badge and ticket label all come from that
            // user. A ticketStatus of 1 is the only value that shows the label.
            if (article.getCreator() != null) {
                avatarFrame.setVisibility(View.VISIBLE);
                userNameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                userNameText.setText(article.getCreator().getName());
                ImageLoader.getInstance().displayImage(article.getCreator().getAvatar(), avatarImage,
                        ImageLoader.getAvatarOptions());

				UserInfo userInfo = article.getCreator();
				vipView.setData(userInfo.getvIcon(), userInfo.getvLink());

                if (userInfo.getTicketStatus() == 1) {
                    ticketLabelText.setVisibility(View.VISIBLE);
                } else {
                    ticketLabelText.setVisibility(View.GONE);
                }

            } else {
                // Without a creator, the card shows the admin name string and a fixed drawable URI
                // as the avatar. It also removes any click listeners that a previous row attached
                // to the avatar and the name.
                userNameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                avatarFrame.setVisibility(View.VISIBLE);
                userNameText.setText(R.string.admin_name);
                ImageLoader.getInstance().displayUri("drawable://2131165918", avatarImage,
                        ImageLoader.getAvatarOptions());

                // remove onclick listener
                avatarImage.setOnClickListener(null);
                userNameText.setOnClickListener(null);

				vipView.setVisibility(View.GONE);
                ticketLabelText.setVisibility(View.GONE);
            }

            // The clip name is hidden and its listener cleared on every bind, whatever clip the
            // atom carries.
            clipNameText.setVisibility(View.GONE);
            clipNameText.setOnClickListener(null);

            // Only an atom whose clip meta id equals "1028" takes this branch. dateText turns
            // INVISIBLE and keeps its space, while dateText2 is removed from the layout.
            if (atom.getClip() != null
                    && atom.getClip().getMeta() != null
                    && StringUtils.equals(atom.getClip().getMeta().getId(),
                    "1028")) {
                // 频道 1028 不显示时间
                dateText.setVisibility(View.INVISIBLE);
                dateText2.setVisibility(View.GONE);
            } else {
                // getStat() is used here and below without a null check, so the article must carry
                // stats. Both date views show the same formatted update time, and the comment
                // count alone picks which one appears: 0 comments uses dateText2, and 5 comments
                // uses dateText.
                if (article.getStat().getCommentCount() > 0) {
                    // 有评论，显示日期
                    dateText2.setVisibility(View.GONE);
                    dateText.setVisibility(View.VISIBLE);
                    dateText.setText(DateUtils.formatTime(article.getUpdateTime()));
                } else {
                    // 无评论，显示日期2
                    dateText.setVisibility(View.GONE);
                    dateText2.setVisibility(View.VISIBLE);
                    dateText2.setText(DateUtils.formatTime(article.getUpdateTime()));
                }
            }

            // A count of 0 hides both the number and its icon; any other count is shown as plain
            // decimal text.
            if (article.getStat().getCommentCount() == 0) {
                commentsCountText.setVisibility(View.GONE);
                commentsIcon.setVisibility(View.GONE);
            } else {
                commentsCountText.setVisibility(View.VISIBLE);
                commentsIcon.setVisibility(View.VISIBLE);
                commentsCountText.setText(Integer.toString(article.getStat()
                        .getCommentCount()));
            }
	}
	
}
