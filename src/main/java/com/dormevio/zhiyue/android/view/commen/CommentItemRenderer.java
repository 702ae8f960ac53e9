/*
 * Binds one ArticleComment to a recycled comment row, and supplies the small adapter for the row's
 * image grid. bindView looks up the row's child views once and caches them in a ViewHolder stored
 * as the view's tag; on later binds it reads them back from the tag. It then sets or hides each
 * part of the row, so no content from the row's previous comment stays visible. Type 0 comments
 * show text and, in team mode, an image grid whose cells createImageView builds; type 1 shows a
 * voice player; any other type hides the row. The shared holder field points at the holder of the
 * most recently bound row.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.callback.VoiceDurationFormatter;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.activity.optiondialog.UserInfoView;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.VoicePlayView;

import java.util.ArrayList;
import java.util.List;

public class CommentItemRenderer extends BaseCommentView {

	/**
	 * Caches a row's child views. Extending VoicePlayView gives it the player fields (container,
	 * frameView, voiceIcon, stopIcon, durationView, progressBar) that bindView fills, and the bind
	 * and setDuration calls used for type 1 comments.
	 */
	class ViewHolder extends VoicePlayView {

		TextView userLevelText;

		TextView publishDateText;

		View commentField;
		// 置顶标记
		View flagTop;

		ImageView userIcon;
		TextView creatorFlag;
		LinearLayout creatorLocLayout;
		TextView creatorLocText;

		TextView callCreatorText;

		/**
		 *
		 * 帖子内容text
		 *
		 */
		EmoticonTextView postText;
		LinearLayout postVoice;

		// 帖子图片网格
		GridViewForEmbed postImagesGrid;

		TextView creatorName;
		ImageView imageView;

		LinearLayout quoteLayout;
		TextView quoteName;
		TextView quoteFloor;
		EmoticonTextView quoteMessage;

		RelativeLayout imageReply;
		TextView fpLikeText;
		ImageView fpLikeIcon;
		LinearLayout fpLikeLayout;

		TextView likeCountText;
		TextView fpReplyText;

		ImageView fpReplyIcon;
		LinearLayout fpReplyLayout;

		View articleLine;

		UserInfoView userInfoView;
	}

	final ImageLoader imageLoader;
	final LayoutInflater inflater;
	Activity activity;
	/**
	 * Reassigned on every bindView call, so it refers to the last bound row's holder rather than
	 * to any particular row.
	 */
	ViewHolder holder;

	/**
	 * Passed to UserInfoView.setUserInfo for every row.
	 */
	String topicId;

	public CommentItemRenderer(final Context context, ZhiyueModel zhiyueModel,
			ImageLoader imageLoader,
			ArticleCommentListener articleListener, LayoutInflater inflater,
			String topicId) {
		super(context, zhiyueModel, articleListener);
		this.imageLoader = imageLoader;
		this.inflater = inflater;
		// The context is cast to Activity, so any other Context throws ClassCastException here;
		// the activity supplies strings, the application object and the host for grid image views.
		this.activity = (Activity) context;
		this.topicId = topicId;
	}

	/**
	 *
	 * 直接根据View的引用来设置数据
	 *
	 */
	@Override
	public View bindView(View view, final ArticleComment cm, final int position) {
		// Paired with BitmapRecycler.afterBind at the end of this method, and both receive the
		// same row view.
		BitmapRecycler.beforeBind(view);
		Object tagHolder = view.getTag();
		holder = null;

		// A missing tag means the row is new. Every child view is looked up once here and the
		// holder is stored as the tag, so recycled rows skip these lookups.
		if (tagHolder == null) {
			holder = new ViewHolder();
			holder.container = view;
			holder.imageView = (ImageView) view.findViewById(R.id.creatorAvatar);
			holder.creatorName = (TextView) view.findViewById(R.id.creatorName);
			holder.userLevelText = (TextView) view.findViewById(R.id.owner_user_level);
			holder.creatorFlag = (TextView) view.findViewById(R.id.creatorFlag);
			holder.creatorLocLayout = (LinearLayout) view.findViewById(R.id.createor_loc);
			holder.creatorLocText = (TextView) view.findViewById(R.id.creatorLoc);
			holder.publishDateText = (TextView) view.findViewById(R.id.publish_date);
			holder.callCreatorText = (TextView) view.findViewById(R.id.lay_call_creator);
			holder.postText = (EmoticonTextView) view.findViewById(R.id.post_text);
			holder.postVoice = (LinearLayout) view.findViewById(R.id.post_voice);
			holder.frameView = (ImageView) view.findViewById(R.id.btn_pause);
			holder.voiceIcon = (ImageView) view.findViewById(R.id.btn_play);
			holder.stopIcon = (ImageView) view.findViewById(R.id.btn_continue);
			holder.durationView = (TextView) view.findViewById(R.id.comment_length);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			holder.postImagesGrid = (GridViewForEmbed) view.findViewById(R.id.post_images_grid);
			holder.quoteLayout = (LinearLayout) view.findViewById(R.id.lay_comment_quote);
			holder.quoteName = (TextView) view.findViewById(R.id.text_quote_name);
			holder.quoteFloor = (TextView) view.findViewById(R.id.text_quote_floor);
			holder.quoteMessage = (EmoticonTextView) view.findViewById(R.id.text_quote_message);
			holder.imageReply = (RelativeLayout) view.findViewById(R.id.image_reply);
			holder.fpLikeText = (TextView) view.findViewById(R.id.tv_fp_like);
			holder.fpLikeIcon = (ImageView) view.findViewById(R.id.iv_fp_like);
			holder.fpLikeLayout = (LinearLayout) view.findViewById(R.id.ll_fp_like);
			holder.likeCountText = (TextView) view.findViewById(R.id.tv_comment_like_count);
			holder.fpReplyText = (TextView) view.findViewById(R.id.tv_fp_reply);
			holder.fpReplyIcon = (ImageView) view.findViewById(R.id.iv_fp_reply);
			holder.fpReplyLayout = (LinearLayout) view.findViewById(R.id.ll_fp_reply);
			holder.articleLine = view.findViewById(R.id.line_article_item);
			holder.userInfoView = new UserInfoView(view, null);
			// The voice frames load once per holder, after frameView is set. Later binds of a
			// recycled row reuse them.
			holder.showPlaceholderFrames(activity);
			// userIcon and flagTop are null-checked further down, because findViewById returns
			// null when the inflated layout has no such id.
			holder.userIcon = (ImageView) view.findViewById(R.id.user_icon);
			holder.commentField = view.findViewById(R.id.comment_field);
			holder.flagTop = view.findViewById(R.id.flag_top);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) tagHolder;
		}

		// 用户信息
		UserInfo commentUser = cm.getUser();
		// With a full user object, tapping the user block opens that user. Otherwise a UserInfo is
		// built from the comment's own name and image id, and the click listener is cleared so a
		// recycled row does not keep the previous comment's handler. Both paths format the floor
		// number with forum_replayer_no.
		if (null != commentUser){
			holder.userInfoView.setUserInfo(activity, cm.getCreater(), topicId, DateUtils.formatTime(cm.getCreateTime()), String.format(activity.getString(R.string.forum_replayer_no), cm.getFloor()),
					commentUser,0);

			View view_user_container = view.findViewById(R.id.lay_user_info);
			view_user_container.setOnClickListener(new CommentUserClickListener(this,cm));

		}else{
			UserInfo userInfo = new UserInfo();
			userInfo.setName(cm.getUserName());
			userInfo.setAvatar(cm.getUserImageId());
			holder.userInfoView.setUserInfo(activity, cm.getCreater(), topicId, DateUtils.formatTime(cm.getCreateTime()), String.format(activity.getString(R.string.forum_replayer_no), cm.getFloor()),
					userInfo,0);
			view.findViewById(R.id.lay_user_info).setOnClickListener(null);
		}


		// 赞相关
		if (cm != null) {
			// Any non-zero liked value marks the icon as selected.
			if (cm.getLiked() == 0) {
				holder.fpLikeIcon.setSelected(false);
			}

			else {
				holder.fpLikeIcon.setSelected(true);
			}
			// A zero or negative count clears the text, so a recycled row never shows the previous
			// comment's count.
			if (cm.getLikes() > 0) {
				holder.likeCountText.setText(StringUtils.formatCount(cm.getLikes()));
			} else {
				holder.likeCountText.setText("");
			}

		}

		else {
			holder.fpLikeLayout.setVisibility(View.GONE);
		}

		// Reset to visible first, because the default branch below may have hidden this view when
		// it last showed a comment of an unknown type.
		view.setVisibility(View.VISIBLE);
		switch (cm.getType()) {
		case 0:
			holder.postText.setText(cm.getText());

			holder.postText.setVisibility(View.VISIBLE);
			holder.postVoice.setVisibility(View.GONE);

			// 跟单图片
			if (((ZhiyueApplication) activity.getApplication()).isTeamMode()) {
				String[] imgList = cm.getImages();

				if (imgList != null && imgList.length > 0) {
					List<String> imageUrls = new ArrayList<String>(
							imgList.length);

					ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();

					for (String imgId : imgList) {
						String url = ImageUrlBuilder.buildUrl(imgId, app.getDownloadManager().getDisplayMetrics().widthPixels, 0);
						imageUrls.add(url);
					}

					// The adapter receives both the id array and the URL list, and its getCount
					// caps the grid at nine cells.
					holder.postImagesGrid
							.setAdapter(new ImageGridAdapter(imgList, imageUrls));
					holder.postImagesGrid.setVisibility(View.VISIBLE);

				} else {
					holder.postImagesGrid.setVisibility(View.GONE);
				}

			} else {
				holder.postImagesGrid.setVisibility(View.GONE);
			}

			break;
		case 1:

			holder.postImagesGrid.setVisibility(View.GONE);

			// Voice playback needs SDK version 12 or later. On older systems the text field shows
			// a version-too-low message in place of the player.
			if (SystemManagers.getSdkVersion() >= 12) {

				// Binds the inherited player to this comment's id, using the listener held by the
				// base class.
				holder.bind(this.activity, listener, null, cm.getId(), false);

				holder.postText.setVisibility(View.GONE);
				holder.postVoice.setVisibility(View.VISIBLE);

				// The comment's length in seconds is formatted by VoiceDurationFormatter for the
				// duration label.
				holder.setDuration(VoiceDurationFormatter.format(cm.getSecond()));

			} else {
				holder.postText.setVisibility(View.VISIBLE);
				holder.postVoice.setVisibility(View.GONE);
				holder.postText.setText(R.string.voice_view_system_version_too_low);
			}

			break;
		default:
			view.setVisibility(View.GONE);
		}

		// 引用人
		if (cm.getQuote() != null) {
			// Shows the quoted name, message and floor, using the same floor format as the header;
			// the else branch hides the block when there is no quote.
			holder.quoteLayout.setVisibility(View.VISIBLE);
			holder.quoteName.setText(cm.getQuote().getName());
			holder.quoteMessage.setText(cm.getQuote().getMessage());
			holder.quoteFloor.setText(String.format(activity.getString(R.string.forum_replayer_no),cm.getQuote().getFloor()));

		} else {
			holder.quoteLayout.setVisibility(View.GONE);
		}

		// 用户名过长时截断
		String username = cm.getUserName();
		// Names longer than eight characters keep their first seven characters plus an ellipsis.
		// For example, the ten-character name "abcdefghij" becomes "abcdefg...", while an
		// eight-character name is shown whole.
		if (username.length() > 8) {
			String shortName = username.substring(0, 7);
			holder.creatorName.setText(shortName + "...");
		} else {
			holder.creatorName.setText(username);
		}

		// 用户等级
		String userLevelText = cm.getUser() != null && StringUtils.isNotBlank(cm.getUser().getRoleTitle()) ?
				cm.getUser().getRoleTitle() : String.format(context.getString(R.string.level_text), cm.getUserLevel() + "");
		// The level text is the full user's role title when that title is non-blank; otherwise it
		// is the numeric level formatted into level_text.
		holder.userLevelText.setText(userLevelText);

		// Concatenating with an empty string turns a null source into the text "null", so source
		// is never null in the comparisons below.
		String source = "" + cm.getSource();
		if (holder.userIcon != null) {
			// Sina and Tencent Weibo sources, matched ignoring case, get their network badge; any
			// other source hides the badge.
			if (source.equalsIgnoreCase(Vender.SINA_WEIBO_TAG)) {

				holder.userIcon.setImageResource(R.drawable.sns_small_sinaweibo);
				holder.userIcon.setVisibility(View.VISIBLE);

			} else if (source.equalsIgnoreCase(Vender.TENGXUN_WEIBO_TAG)) {
				holder.userIcon
						.setImageResource(R.drawable.sns_small_qqweibo);
				holder.userIcon.setVisibility(View.VISIBLE);
			} else {
				holder.userIcon.setVisibility(View.GONE);
			}

		}
		holder.publishDateText.setText(DateUtils.formatTime(cm.getCreateTime()));

		String photoId = cm.getUserImageId();

		// A blank image id falls back to the default avatar drawable, with no load request.
		if (StringUtils.isNotBlank(photoId)) {

			// 设置创建者头像
			this.imageLoader.loadImage(photoId, holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.default_avatar_v1);
		}

		// Weibo-sourced comments get no avatar click. Other comments route the tap through the
		// base class's bindUserClick, passing the creator, the image id and the full, untruncated
		// name.
		if (StringUtils.equals(source, Vender.SINA_WEIBO_TAG) ||
				StringUtils.equals(source, Vender.TENGXUN_WEIBO_TAG)) {
			holder.imageView.setOnClickListener(null);
		} else {
			super.bindUserClick(holder.imageView, cm.getCreater(), photoId, username);
		}

		if (holder.flagTop != null) {
			// A pin value of 0 hides the top flag; any other value shows it.
			holder.flagTop.setVisibility(cm.getPin() == 0 ? View.GONE : View.VISIBLE);
		}

		BitmapRecycler.afterBind(view);
		return view;
	}

	// ---------------- gridView adapter ----------------
	public class ImageGridAdapter extends BaseAdapter {
		/** The renderer whose activity opens the tapped image. */
		final CommentItemRenderer owner = CommentItemRenderer.this;

		/**
		 * The comment's image ids; getCount, getItem and getView all read from this array.
		 */
		String[] imageUrlsArray;

		/**
		 * The URLs built in bindView, kept alongside the ids.
		 */
		List<String> imageUrls;

		public ImageGridAdapter(String[] array, List<String> imageUrls) {
			this.imageUrlsArray = array;
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			if (imageUrlsArray != null && imageUrlsArray.length > 0) {
				// At most nine cells are produced: twelve ids give a count of 9, and a null or
				// empty array gives 0.
				return imageUrlsArray.length <= 9 ? imageUrlsArray.length : 9;

			} else {
				return 0;
			}

		}

		@Override
		public Object getItem(int position) {
			return imageUrlsArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call builds a new ImageView from the array entry at this position. It also
			// attaches an ImageClickListener that holds this adapter and the position.
			final String imageUrl = imageUrlsArray[position];
			ImageView gridItem = createImageView(imageUrl);
			gridItem.setOnClickListener(new ImageClickListener(this, position));

			return gridItem;

		}

	}

	@Override
	public void bindVoice(View item, ArticleComment cm) {

		// Reads back the holder that bindView stored; a row that was never bound has no tag and is
		// skipped.
		ViewHolder hold = (ViewHolder) item.getTag();
		if (hold == null) {
			return;
		}

	}

	/**
	 * Builds a square grid cell 66 density-independent pixels wide; at density 2.0, imagSize is
	 * 132 px per side. The image is center-cropped and made non-focusable so it does not take
	 * focus from the list row, then handed to ImageDisplayManager with a 300 by 300 request size.
	 */
	private ImageView createImageView(String url) {

		float density = ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().density;
		int imagSize = (int) (density * 66);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				imagSize, imagSize);
		ImageView imageView = new ImageView(this.activity);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFocusable(false);

		com.dormevio.zhiyue.android.image.ImageDisplayManager.getInstance().display(imageView, url, 300, 300);

		return imageView;

	}

}
