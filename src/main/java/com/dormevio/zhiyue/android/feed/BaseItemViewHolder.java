package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

/**
 * The base of the feed's post holders: the views of the creator row (avatar, name, badges,
 * time, clip) and of the post's extras, looked up once, and the binding of one feed item to them.
 */
public class BaseItemViewHolder extends com.dormevio.zhiyue.android.view.commen.GenericListController.ViewHolder {
	/** The app's model, shared by all holders. */
	public static ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();

	protected final View itemView;
	protected Context context;
	protected MixFeedItemBvo item;
	protected User user;
	protected MixFeedItemViewFactory.FeedItemOptions options;
	/** The post is the signed-in user's own. */
	protected boolean isMine;

	protected ImageView avatarView;
	protected TextView nameView;
	protected TextView timeView;
	protected VImageView vIconView;
	protected HgImageView hgIconView;
	protected View whiteForHg;
	protected View ticketIconView;
	protected View ticketView;
	protected View skillTagView;
	protected View skillDescView;
	protected View helpIconView;
	protected TextView clipNameView;
	protected ImageView clipIconView;
	protected View labelContainer;
	protected View corporateActionView;
	protected View normalActionView;
	protected TextView exposeButton;
	protected TextView exposeCountView;
	protected View exposeTagView;
	protected View extraView;
	protected View replyBarView;
	protected View separatorView;
	protected View shareExtScoreView;
	protected TextView shareExtScoreText;

	public BaseItemViewHolder(View view) {
		this.itemView = view;
		avatarView = (ImageView) find(R.id.iv_feed_avatar);
		nameView = (TextView) find(R.id.tv_feed_name);
		timeView = (TextView) find(R.id.tv_feed_time);
		vIconView = (VImageView) find(R.id.iv_feed_v_icon);
		hgIconView = (HgImageView) find(R.id.iv_feed_hg_icon);
		whiteForHg = find(R.id.v_feed_hg_space);
		ticketIconView = find(R.id.iv_feed_ticket_icon);
		ticketView = find(R.id.ll_feed_ticket);
		skillTagView = find(R.id.tv_feed_skill_tag);
		skillDescView = find(R.id.tv_feed_skill_desc);
		helpIconView = find(R.id.iv_feed_help_icon);
		clipNameView = (TextView) find(R.id.tv_feed_clip_name);
		clipIconView = (ImageView) find(R.id.iv_feed_clip_icon);
		labelContainer = find(R.id.ll_feed_label);
		corporateActionView = find(R.id.ll_feed_corporate_action);
		normalActionView = find(R.id.ll_feed_normal_action);
		exposeButton = (TextView) find(R.id.tv_feed_expose_button);
		exposeCountView = (TextView) find(R.id.tv_feed_expose_count);
		exposeTagView = find(R.id.tv_feed_expose_tag);
		extraView = find(R.id.ll_feed_extra);
		replyBarView = find(R.id.ll_feed_reply_bar);
		separatorView = find(R.id.v_feed_separator);
		shareExtScoreView = find(R.id.ll_feed_share_ext_score);
		shareExtScoreText = (TextView) find(R.id.tv_feed_share_ext_score);
	}

	private View find(int id) {
		return itemView.findViewById(id);
	}

	public View getItemView() {
		return itemView;
	}

	public void setOptions(MixFeedItemViewFactory.FeedItemOptions options) {
		this.options = options;
	}

	/**
	 * Binds the item for the signed-in user; extra is unused by the plain holders.
	 */
	public void bind(Activity activity, MixFeedItemBvo item, Object extra) {
		bindData(activity, item, zhiyueModel == null ? null : zhiyueModel.getUser());
	}

	/**
	 * Binds an item shown as an ad: the same post, with its own actions hidden when isAd is set.
	 */
	public void bindAd(Activity activity, MixFeedItemBvo item, Object extra, boolean isAd) {
		bind(activity, item, extra);
		if (isAd) {
			normalActionView.setVisibility(View.GONE);
			corporateActionView.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps what the subclasses bind from.
	 */
	public void bindData(Context context, MixFeedItemBvo item, User user) {
		this.context = context;
		this.item = item;
		this.user = user;
	}

	/**
	 * Shows the creator's badges: the verified mark, the headgear and the ticket mark.
	 */
	protected void updateCreatorLayout(boolean showV, boolean showHg, boolean showTicket) {
		vIconView.setVisibility(showV ? View.VISIBLE : View.GONE);
		hgIconView.setVisibility(showHg ? View.VISIBLE : View.GONE);
		whiteForHg.setVisibility(showHg ? View.VISIBLE : View.GONE);
		ticketIconView.setVisibility(showTicket ? View.VISIBLE : View.GONE);
	}

	/**
	 * The talent tag shows when the creator is any kind of talent.
	 */
	protected void bindTalentFlags(boolean talent, boolean breakNewsTalent, boolean shareTalent) {
		skillTagView.setVisibility(talent || breakNewsTalent || shareTalent ? View.VISIBLE : View.GONE);
	}

	/**
	 * The label row shows when the post belongs to a subject.
	 */
	protected void bindSubject(Context context, ArticleBvo article, TopicListBean subject) {
		labelContainer.setVisibility(subject != null ? View.VISIBLE : View.GONE);
	}
}
