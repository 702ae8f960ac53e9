/*
 * Binds one topic-board post from a mixed feed into a list row: subject bar, title, summary, video
 * or images, vote page, counts, up to two comments, author and helper lines, with a separate path
 * for ads. bindData hands each item to bindItem, which fills the row top to bottom and calls the
 * bind helpers in an order that matters, since some steps read visibility set by earlier ones. A
 * bind may also queue an impression record in a list shared by all holders, which ReportTask sends
 * in batches while a static handler marks a report cycle as running. The holder listens on the
 * event bus while its row is attached and updates the agree and comment counts when an AgreeEvent
 * names its article.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.event.AgreeEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.CommentPlaceholder;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.CenterImageSpan;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LinkTouchMovementMethod;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.FollowTask;
import com.dormevio.zhiyue.android.view.widget.CommentAgreeAvatarLayout;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.dormevio.zhiyue.android.view.widget.LinkBarView;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Row holder for topic-board posts: it fills the base holder's views (title, summary, time,
 * avatar, images) from this layout's ids and adds the subject bar, bottom count bar, comment
 * slots, helper line and vote page. One instance is reused for many items, so bind steps hide or
 * reset views before deciding to show them.
 */
public class SubjectArticleViewHolder extends BasePostsViewHolder {
	protected TextView editView;
	protected TextView attentionView;
	protected View actionView;
	protected TextView exposeView;

	protected View newMsgView;
	protected View newMsgLayout;
	protected View editLayout;
	protected TextView commentCountView;
	protected TextView agreeCountView;
	protected TextView shareCountView;
	protected TextView fromView;
	protected ImageView frontIconView;

	protected ImageView zanButton;
	protected ImageView shareButton;

	protected LinearLayout dynamicRootLayout;
	/**
	 * Built on the first city item with an open area description, then reused by handing it each
	 * new description.
	 */
	protected AreaController areaDescController;
	protected LinearLayout areaDescLayout;
	protected CommentAgreeAvatarLayout avatarLayout;
	protected final View agreeContainer2;
	protected final TextView isndCountView;
	protected LinearLayout helperContainer;
	protected final TextView helperUserView;
	protected ImageView helperIconView;
	protected TextView awardTextView;
	protected LinearLayout awardLayout;
	protected LinearLayout commentContainer2;
	protected RelativeLayout maxCommentLayout;
	protected TextView maxCommentNameView;
	protected ImageView headPhotoView;
	protected ImageView commentIconView;
	protected TextView commentMoreView;
	protected TextView titleFlagView;
	protected RelativeLayout commentLayout;
	protected FrameLayout maxCommentPicsLayout;
	protected TextView locationView;
	/**
	 * True only when both the bottom bar and the action view sit in CorporateHomeActivity; decided
	 * once in the constructor.
	 */
	protected boolean isCorporateHome;

	protected ImageView adIconView;
	// 话题吧顶部 栏目框
	protected LinearLayout subjectContainer;
	protected TextView subjectTitleView;
	protected ImageView subjectIconView;
	protected View subjectLineView;
	protected ImageView topicMoreView;
	protected TextView subjectNumView;
	protected View exposeNumLine;
	protected TextView exposeNumView;
	String TAG = "SubjectArticleViewHolder";
	/**
	 * Static, so one handler serves every holder. Null means no report cycle is running; the next
	 * bindItem then creates a handler and posts postReportRunnable, and ReportTask sets it back to
	 * null when it stops.
	 */
	public static Handler handler;
	protected JsWebView voteWebView;
	protected Context context;
	/**
	 * Event parts of the impression record; resetEiBeans replaces all four with new objects at
	 * each bind.
	 */
	EiDataBean eiData;
	EiSourceBean eiSource;
	EventInfoBean eventInfo;
	protected MixFeedItemBvo feedItem;
	protected boolean isHeaderVisible;
	/**
	 * Timer of the report cycle; ReportTask cancels it when reporting stops.
	 */
	Timer timer;
	protected int pos;
	ReportTask reportTask;
	protected String from;
	private ReportedData reportedData;
	/**
	 * Pending impression records of all holders. Adds and the serialize-and-remove steps lock on
	 * the list itself, since ReportTask, as a TimerTask, may run off the main thread.
	 */
	private static List<ReportedData> reportedDataList;
	private Gson gson;
	/**
	 * Number of report runs that found the list empty. It starts at -1, is set to 0 when this
	 * holder creates the handler, and once it reaches 2 ReportTask stops reporting.
	 */
	private int reportRetryCount = -1;
	/**
	 * Posted on the handler once when a new report cycle starts.
	 */
	private Runnable postReportRunnable = new StartReportRunnable(this);

	protected MixFeedItemViewFactory.FeedItemOptions actionListener;

	/**
	 * Screen width in pixels, read once when the holder is built.
	 */
	protected int width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;

	/**
	 * Finds every view of the row once, decides isCorporateHome from the host activity and joins
	 * the event bus.
	 */
	public SubjectArticleViewHolder(View view) {
		super(view);

		titleView = (TextView) view.findViewById(R.id.tv_lilt_topic_title);
		summaryView = (MentionTextView) view.findViewById(R.id.tv_lilt_topic_content);
		contentContainer = (LinearLayout) view.findViewById(R.id.lin_topic_title);
		expandView = (TextView) view.findViewById(R.id.tv_lilt_topic_more);
		locationView = (TextView) view.findViewById(R.id.tv_lilt_location);
		imageContainer = (FrameLayout) view.findViewById(R.id.fl_lilt_topic_pics);
		linkCardContainer = (RelativeLayout) view.findViewById(R.id.rl_lilt_link_bar);
		linkCardView = new LinkBarView(view.getContext(), linkCardContainer);
		imageParentLayout = (LinearLayout) view.findViewById(R.id.ll_lilt_picslayout_parent);

		commentContainer2 = (LinearLayout) view.findViewById(R.id.ll_lils_comment_container);
		maxCommentLayout = (RelativeLayout) view.findViewById(R.id.rela_max_comment);
		commentLayout = (RelativeLayout) view.findViewById(R.id.rela_comment);
		maxCommentPicsLayout = (FrameLayout) view.findViewById(R.id.fl_max_comment_pics);
		commentIconView = (ImageView) view.findViewById(R.id.img_icon2);
		commentMoreView = (TextView) view.findViewById(R.id.tv_lilt_comment_more);

		voteWebView = (JsWebView) view.findViewById(R.id.vote_webview);

		fromView = (TextView) view.findViewById(R.id.tv_lilhu_from);
		fromView = (TextView) view.findViewById(R.id.tv_lilhu_from);

		maxCommentNameView = (TextView) view.findViewById(R.id.max_comment_name);
		mentionSummaryView = (MentionTextView) view.findViewById(R.id.max_comment_content);
		headPhotoView = (ImageView) view.findViewById(R.id.image_head_photo);

		actionView = view.findViewById(R.id.ll_lilff_action);

		titleFlagView = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
		adIconView = (ImageView) view.findViewById(R.id.ndmfi_iv_ad);

		// 本地新闻
		dynamicRootLayout = (LinearLayout) view.findViewById(R.id.ll_lils_dynamic_root);
		areaDescLayout = (LinearLayout) view.findViewById(R.id.ll_lils_root);
		// 多头像
		avatarLayout = (CommentAgreeAvatarLayout) view.findViewById(R.id.root_avatar);
		agreeContainer2 = view.findViewById(R.id.ll_agree_container);

		isndCountView = (TextView) view.findViewById(R.id.tv_isnd_count);
		// 帮助用户
		helperContainer = (LinearLayout) view.findViewById(R.id.lilhu_helper_container);
		helperUserView = (TextView) view.findViewById(R.id.lilhu_tv_helper_user);
		helperIconView = (ImageView) view.findViewById(R.id.iv_lilhu_count);

		awardTextView = (TextView) view.findViewById(R.id.text_award);
		awardLayout = (LinearLayout) view.findViewById(R.id.lin_award);
		context = view.getContext();
		attentionView = (TextView) view.findViewById(R.id.tv_lilhu_attention);
		newMsgView = view.findViewById(R.id.ll_lils_new_msg);
		editLayout = view.findViewById(R.id.fl_lils_edit);
		commentCountView = (TextView) view.findViewById(R.id.tv_lils_msg_count);
		agreeCountView = (TextView) view.findViewById(R.id.tv_lils_zan_count);
		shareCountView = (TextView) view.findViewById(R.id.tv_lils_share_count);
		shareButton = (ImageView) view.findViewById(R.id.tv_lils_share);
		editView = (TextView) view.findViewById(R.id.tv_lils_edit);
		frontIconView = (ImageView) view.findViewById(R.id.iv_lils_frontIcon);
		zanButton = (ImageView) view.findViewById(R.id.tv_lils_zan);
		newMsgLayout = view.findViewById(R.id.ll_lils_newMsg);
		bottomContainer = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);

		// 话题吧顶部 栏目框
		subjectContainer = (LinearLayout) view.findViewById(R.id.ll_fain_subject_container);
		subjectTitleView = (TextView) view.findViewById(R.id.tv_fain_subject_title);
		subjectIconView = (ImageView) view.findViewById(R.id.iv_fain_subject_icon);
		subjectLineView = view.findViewById(R.id.iv_fain_subject_line);
		topicMoreView = (ImageView) view.findViewById(R.id.img_topic_more);
		subjectNumView = (TextView) view.findViewById(R.id.tv_fain_subject_num);

		exposeNumLine = view.findViewById(R.id.line_lilhu_expose_num);
		exposeNumView = (TextView) view.findViewById(R.id.tv_lilhu_expose_num);
		exposeView = (TextView) view.findViewById(R.id.tv_lilhu_expose);

		// 判断是否在企业主页中展示
		Activity activitySponsor = ViewUtils.getActivity(newMsgLayout);
		Activity activityMe = ViewUtils.getActivity(actionView);
		String temp = activitySponsor.toString();
		String sponsor = temp.substring(0, temp.indexOf("@"));
		String tempMe = activityMe.toString();
		String me = tempMe.substring(0, tempMe.indexOf("@"));

		if (sponsor.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")
				&& me.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")) {
			isCorporateHome = true;
		} else {
			isCorporateHome = false;
		}
		// Registered here so that onEventMainThread receives bus events while the holder stays
		// registered. The holder leaves the bus when its row leaves the window (the screen closes),
		// so the bus does not keep the row and its activity, and joins again when the row is shown.
		EventBus.getDefault().register(this);
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// The constructor has already registered the holder before its first attach, so
				// this check keeps that attach from registering it a second time.
				if (!EventBus.getDefault().isRegistered(SubjectArticleViewHolder.this))
					EventBus.getDefault().register(SubjectArticleViewHolder.this);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				EventBus.getDefault().unregister(SubjectArticleViewHolder.this);
			}
		});
	}

	public void setActionListener(MixFeedItemViewFactory.FeedItemOptions actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void bindData(Context context, MixFeedItemBvo item, User meUser) {
		// The base bind runs first, then bindItem applies this layout's rules over it.
		super.bindData(context, item, meUser);
		bindItem(context, item, meUser);
	}

	/**
	 * Fills the row for one topic item. Order matters: bindSubjectHeader sets the subject bar's
	 * visibility before the content margin is chosen, and the helper line at the end reads the
	 * clip name visibility left by the author block. With no subject on the item, only the shared
	 * setup runs and the agree container and helper line are hidden.
	 */
	protected void bindItem(Context context, MixFeedItemBvo item, User user) {
		commentCallbackHolder = MixFeedItemViewFactory.getItemClickListener(view);
		shareCallbackHolder = MixFeedItemViewFactory.getItemCallback(view);
		feedItem = item;
		// pos becomes the position id in the impression record; from is read again by the video
		// path.
		this.pos = item.getPostion();
		this.from = item.getFrom();
		try {
			// handler is static and shared by all holders. Only the first bind after it has been
			// cleared posts the report runnable and restarts the empty-run count at 0; later binds
			// only add data to the list, which all holders share, so that one timer sends it all.
			if (handler == null) {
				handler = new Handler();
				handler.post(postReportRunnable);
				reportRetryCount = 0;
			}
		} catch (Exception e) {
			Logger.d(TAG, "exception=" + e);
		}
		// New event objects at each bind, so a record already queued from this holder's previous
		// item keeps its own values.
		resetEiBeans();
		// Created by the first bind of any holder; nothing in this class sets it back to null.
		if (reportedDataList == null) {
			reportedDataList = new ArrayList<ReportedData>();
		}
		Logger.d("话题吧", "帖子展示了");
		TopicListBean topicListBean = item.getSubject();
		// Hidden up front so a reused row never keeps them from an earlier item; the helper line
		// is shown again below only when there is text for it.
		agreeContainer2.setVisibility(View.GONE);
		helperContainer.setVisibility(View.GONE);
		if (topicListBean != null) {
			if (!TextUtils.isEmpty(topicListBean.getSort())) {
				eiSource.setTab(topicListBean.getSort());
			}
			article = topicListBean.getArticleBvo();
			if (article != null) {
				if (!TextUtils.isEmpty(article.getClipId())) {
					eiSource.setClipId(article.getClipId());
				}
				if (!TextUtils.isEmpty(article.getItemId())) {
					eiData.setItemId(article.getItemId());
				}
				// Video wins over images: an article with both is flagged only as video.
				if (article.getVideos() != null && article.getVideos().size() > 0) {// 视频
					eiData.setVideo("1");
				} else if (article.getImageIds() != null && article.getImageIds().size() > 0) {// 有图
					eiData.setImg("1");
				}
				if (!TextUtils.isEmpty(item.getType())) {
					eiData.setItemType(item.getType());
				}
				eiData.setPosId(String.valueOf(pos));

				// Each record carries the bind time in milliseconds and the network type, both as
				// strings; rs, eid and et get the same fixed values for every record.
				long ct = System.currentTimeMillis();
				int net = NetworkUtils.getNetworkType(context);
				reportedData.setCt(String.valueOf(ct));
				reportedData.setNet(String.valueOf(net));
				reportedData.setRs("ori");
				reportedData.setEid("10001");
				reportedData.setEt("3");
				eventInfo.setS(eiSource);
				eventInfo.setD(eiData);
				reportedData.setEi(eventInfo);

				// Only items marked as commit articles are queued; for the others, the record
				// built here is replaced at the next bind.
				if (item.isCommitArticle()) {
					synchronized (reportedDataList) {
						reportedDataList.add(reportedData);// 发表上报
					}
				}

				// Cleared first so the area view is added once per bind and never stacks on a
				// reused row. For items that are not city items with an area description,
				// areaDescLayout's visibility is not changed here.
				dynamicRootLayout.removeAllViews();
				if (zhiyueModel.isCity() && item.getAreaDesc() != null) {
					if (item.getAreaDesc().isClose()) {
						areaDescLayout.setVisibility(View.GONE);
					} else {
						if (areaDescController == null) {
							// The context must be an Activity here.
							areaDescController = new AreaController((Activity) context, item.getAreaDesc(), new AreaDescCallback(this));
						} else {
							areaDescController.setAreaDesc(item.getAreaDesc());
						}
						dynamicRootLayout.addView(areaDescController.getView());
						areaDescLayout.setVisibility(View.VISIBLE);
					}
				}

				// Article times are in seconds and are scaled to milliseconds. Items from the ding
				// path show the update time, others the article time; isFromProfile sets the
				// article time again further down.
				if (item.isFromDing) {
					timeView.setText(DateUtils.formatTime(article.getUpdateTime() * 1000L));
				} else {
					timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
				}

				// Must run before the margin code below, which reads the subject bar visibility
				// this call sets.
				bindSubjectHeader(context, article, topicListBean);

				// 初始化投票webview
				if (TextUtils.isEmpty(article.getVoteUrl()))
					voteWebView.setVisibility(View.GONE);
				else {
					// JavaScript is turned on only for rows that show a vote page, and the page
					// loads with the app's web view headers.
					voteWebView.getSettings().setJavaScriptEnabled(true);
					voteWebView.setVisibility(View.VISIBLE);
					voteWebView.getJsApiDispatcher();
					voteWebView.setWebViewClient(new VoteWebViewClient(this));
					Logger.d("获取的投票voteUrl：", article.getVoteUrl());
					voteWebView.loadUrl(article.getVoteUrl(), ZhiyueApplication.getInstance().getWebviewHeader());
				}

				bindSummary(article, context);
				// An 8 dp top gap separates the text from the subject bar only while that bar is
				// shown. Rows with neither summary nor title keep their current layout params.
				if (!TextUtils.isEmpty(article.getSummary()) || !TextUtils.isEmpty(article.getTitle())) {
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					if (subjectContainer.getVisibility() == View.VISIBLE) {
						p.setMargins(0, DisplayUtils.dp2px(context, 8.0F), 0, 0);
					} else {
						p.setMargins(0, 0, 0, 0);
					}
					contentContainer.setLayoutParams(p);
				}

				List<VideoBvo> videos = article.getVideos();
				// Cleared at each bind so media from the previous item never shows. With a vote
				// URL the container is hidden and no media is bound.
				imageContainer.removeAllViews();
				if (videos != null && videos.size() > 0) {// 视频
					// Only the first video is shown.
					VideoBvo video = videos.get(0);
					// 处理投票后图片视频隐藏
					if (TextUtils.isEmpty(article.getVoteUrl())) {
						imageContainer.setVisibility(View.VISIBLE);
						if (video != null) {
							bindVideo(context, video.getImage(), video.getMp4(), article.getClipId(), article.getId(), item.getPostion(), ActionLogs.getActionType(article), item, user);
						}
					} else {
						imageContainer.setVisibility(View.GONE);
					}
				} else {// 有图
					List<String> imageIds = article.getImageIds();
					// Without a vote URL, images show when there are any; with one, the container
					// is hidden whether or not there are images.
					if (TextUtils.isEmpty(article.getVoteUrl())) {
						if (imageIds != null && imageIds.size() > 0) {
							imageContainer.setVisibility(View.VISIBLE);
							bindImages(context, imageIds);
						} else {
							imageContainer.setVisibility(View.GONE);
						}
					} else {
						if (imageIds != null && imageIds.size() > 0) {
							imageContainer.setVisibility(View.GONE);
						} else {
							imageContainer.setVisibility(View.GONE);
						}
					}
				}

				// Rows of this type always use the bottom count bar with the reply field, never
				// the action view.
				actionView.setVisibility(View.GONE);
				newMsgLayout.setVisibility(View.VISIBLE);

				bindLinkCard(context);

				// bindCommentCount sets all three count labels; bindShareCount only attaches the
				// share tap.
				bindAgreeButton(context, item);
				bindCommentCount(context);
				bindShareCount(context);

				UserInfo creator = article.getCreator();

				// Comment areas start hidden; bindComments shows them only when the article has
				// comments.
				commentContainer2.setVisibility(View.GONE);
				commentIconView.setVisibility(View.GONE);
				maxCommentLayout.setVisibility(View.GONE);

				if (item.isShowComment()) {
					bindComments(article.getComments(), context);
				}

				// A score flag of 1 shows the award label, with the article's own text or the
				// default text.
				if (article.getShareExtScore() == 1) {
					awardLayout.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(article.getShareExtScoreText())) {
						awardTextView.setText(article.getShareExtScoreText());
					} else {
						awardTextView.setText("有奖");
					}
				} else {
					awardLayout.setVisibility(View.GONE);
				}

				adIconView.setVisibility(View.GONE);
				if (item.isFromProfile) {
					timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
				}

				// The author block runs only when no user is passed in; otherwise this method
				// leaves the author views as they are.
				if (creator != null && user == null) {
					clipNameView.setVisibility(View.GONE);
					clipIconView.setVisibility(View.GONE);
					clipNameView.setOnClickListener(null);
					ImageLoader.getInstance().displayAvatar(creator.getAvatar(), avatarView);
					nameView.setText(creator.getName());
					avatarView.setOnClickListener(new AvatarClickListener(this, context, creator));
					nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					if (!TextUtils.isEmpty(article.getClipName())) {
						final String clipNameStr = String.format("来自 %1$s", article.getClipName());
						final String clipIdStr = article.getClipId();

						SpannableString spannableString = new SpannableString(clipNameStr);

						// The span starts at index 2, after the two characters of 来自, so the space
						// and clip name take the district color. For a clip named ABC the text 来自
						// ABC has length 6 and the span covers 2 to 6.
						spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_b__district)), 2, clipNameStr.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						clipNameView.setText(spannableString);

						clipNameView.setVisibility(View.VISIBLE);
						clipIconView.setVisibility(View.VISIBLE);
						// The clip name opens the clip only when there is a clip id; a blank id
						// leaves the listener cleared above.
						if (StringUtils.isNotBlank(clipIdStr)) {
							clipNameView.setOnClickListener(new ClipClickListener(this, clipIdStr, context));
						}
					}

					vIconView.setData(creator.getvIcon(), "");

					hgIconView.setImage(creator.getHgIcon());
					// The spacer next to the badge shows only when there is a badge icon.
					whiteForHg.setVisibility(TextUtils.isEmpty(creator.getHgIcon()) ? View.GONE : View.VISIBLE);

					ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
					// No follow button on the user's own posts or when the app model is missing.
					if (zhiyueModel == null || zhiyueModel.isMe(creator.getUserId())) {
						attentionView.setVisibility(View.GONE);
					} else {
						attentionView.setOnClickListener(new FollowClickListener(this, creator));
						updateFollowButton(attentionView, creator.getFollowing());
						attentionView.setVisibility(View.VISIBLE);
					}

					bindTalentFlags(creator.isTalent(), creator.isBooleanBreakNewsTalent(), creator.isBooleanShareTalent());

					// Only status 1 shows the ticket view.
					if (creator.getTicketStatus() == 1) {
						ticketView.setVisibility(View.VISIBLE);
					} else {
						ticketView.setVisibility(View.GONE);
					}
				}
				setLocation();

				// 添加帖子列表点击事件通用回调
				view.setClickable(true);
				// New listeners are made at each bind so they hold this item and subject, not
				// those of an earlier item on the reused row.
				view.setOnClickListener(new ItemClickListener(this, context, item, topicListBean));
				summaryView.setOnClickListener(new SummaryClickListener(this));

				// 底部cpc标签
				MixFeedItemViewFactory.bindCpcTags(context, bottomContainer, article.getCpcTag(), 0);
			}

			// 处理帮助用户
			ArticleBvo helpUserBvo = topicListBean.getArticleBvo();
			// Same article as above. The helper line shows only when no clip name is shown, and
			// the creator's skill text takes precedence over the help count.
			if (helpUserBvo != null) {
				onBindArticle(helpUserBvo);
				if (clipNameView.getVisibility() != View.VISIBLE) {
					UserInfo helpUserInfo = topicListBean.getArticleBvo().getCreator();
					if (helpUserInfo != null) {
						String skillDesc = helpUserInfo.getSkillDesc();
						if (StringUtils.isNotBlank(skillDesc)) {
							helperContainer.setVisibility(View.VISIBLE);
							helperIconView.setVisibility(View.GONE);
							helperUserView.setTextColor(Color.parseColor("#999999"));

							if (titleFlagView.getVisibility() == View.VISIBLE) {
								helperUserView.setText(skillDesc);
							} else {
								// Long skill text of other users is cut when no title flag is
								// shown: a 15-character text becomes its first 9 characters plus
								// ..., 12 in all. Texts of 12 or fewer characters and the user's
								// own text stay whole.
								if (!zhiyueModel.isMe(helpUserInfo.getUserId()) && skillDesc.length() > 12) {
									helperUserView.setText(skillDesc.substring(0, 9) + "...");
								} else {
									helperUserView.setText(skillDesc);
								}
							}
						} else {
							HelpUser helpUser = helpUserInfo.getHelpUser();
							// Without skill text, a positive help count shows as 帮助了N人 with the
							// icon; a zero count leaves the line hidden.
							if (helpUser != null && helpUser.getHelpCnt() > 0) {
								helperUserView.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
								helperContainer.setVisibility(View.VISIBLE);
								helperIconView.setVisibility(View.VISIBLE);
								helperUserView.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
							}
						}
					}
				}
			}

		}
	}

	// 定时上报已展示的帖子，连续多次无数据时停止
	public class ReportTask extends TimerTask {

		/**
		 * Each run sends all pending records if there are any, and a run that finds none adds one
		 * to reportRetryCount. Once the count reaches 2, the next run cancels the timer if set,
		 * drops the task field, clears the shared handler's queue and sets handler to null, so a
		 * later bind starts a new cycle. Starting from 0, two empty runs raise the count to 2 and
		 * the third run stops reporting. Errors are logged and end the run.
		 */
		@Override
		public void run() {
			try {
				if (reportRetryCount < 2) {
					if (reportedDataList.size() > 0) {
						if (gson == null) {
							gson = new Gson();
						}
						// The whole pending list goes out as one JSON array and the sent entries
						// are then removed, so each entry is sent once.
						String aa;
						// Sending happens outside the lock, so binds can keep adding records.
						// Clearing only the first sent entries keeps records added in the meantime
						// for the next run.
						int sent;
						synchronized (reportedDataList) {
							aa = gson.toJson(reportedDataList);
							sent = reportedDataList.size();
						}
						new ActionLogger().logSimpleEvent(aa);
						Logger.d(TAG, "成功上报");
						synchronized (reportedDataList) {
							reportedDataList.subList(0, sent).clear();
						}
						Logger.d(TAG, "上报集合清空");
					} else {
						// The count is not reset after a run that sends data, so empty runs add up
						// across the whole cycle.
						reportRetryCount++;
					}
				} else {
					if (timer != null)
						timer.cancel();
					if (reportTask != null)
						reportTask = null;
					handler.removeCallbacksAndMessages(null);
					handler = null;
				}
			} catch (Exception e) {
				Logger.d(TAG, "ee=" + e);
			}

		}
	}

	/**
	 * Replaces the four event objects with new, empty ones; bindItem then fills them for the
	 * current item.
	 */
	final void resetEiBeans() {
		eiData = null;
		eiData = new EiDataBean();
		eiSource = null;
		eiSource = new EiSourceBean();
		eventInfo = null;
		eventInfo = new EventInfoBean();
		reportedData = null;
		reportedData = new ReportedData();
	}

	@Override
	protected void bindAgreeButton(Context context, MixFeedItemBvo item) {
		// Reuses the base agree icon logic with this layout's own button and count view.
		super.bindAgreeIcon(context, item, zanButton, agreeCountView);
	};

	@Override
	protected void bindShareCount(Context context) {
		// Only the share tap is wired here; the share count text comes from bindCommentCount.
		setShareListenerAlt(shareButton, context);

	}

	/**
	 * Anonymous users are sent to the login screen instead, which needs an Activity context. A
	 * following value of 0 sends a follow request and any other value sends an unfollow; each
	 * callback gets this row's button and user.
	 */
	protected void toggleFollow(TextView button, UserInfo user) {
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.start((Activity) context);
			return;
		} else {
			if (user.getFollowing() == 0) {
				new FollowTask(zhiyueModel).follow(user.getUserId(), new FollowCallback(this, button, user));
			} else {
				new FollowTask(zhiyueModel).unfollow(user.getUserId(), new UnfollowCallback(this, button, user));
			}
		}
	}

	/**
	 * A value of 1 shows 已关注 with the button not activated; any other value shows 关注 with the
	 * button activated.
	 */
	protected void updateFollowButton(TextView button, int following) {
		button.setVisibility(View.VISIBLE);
		if (following == 1) {
			button.setText("已关注");
			button.setActivated(false);
		} else {
			button.setText("关注");
			button.setActivated(true);
		}
	}

	@Override
	public void onBindArticle(ArticleBvo article) {
		agreeContainer2.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	protected void bindComments(List<CommentBvo> comments, Context context) {
		if (comments == null || comments.size() == 0) {
			return;
		}

		commentContainer2.setVisibility(View.VISIBLE);
		commentIconView.setVisibility(View.VISIBLE);
		maxCommentLayout.setVisibility(View.GONE);

		Object tag = commentContainer2.getTag();
		List<MentionTextView> commentViews = null;
		if (tag != null && tag instanceof List) {
			commentViews = (List<MentionTextView>) tag;
			commentViews.get(0).setVisibility(View.GONE);
			commentViews.get(1).setVisibility(View.GONE);
		} else {
			commentViews = new ArrayList<MentionTextView>(2);
			MentionTextView summaryView;

			summaryView = new MentionTextView(context);
			summaryView.setTextColor(context.getResources().getColor(R.color.text_sub__district));
			commentViews.add(summaryView);

			MentionTextView summaryView2 = new MentionTextView(context);
			summaryView2.setTextColor(context.getResources().getColor(R.color.text_sub__district));
			commentViews.add(summaryView2);

			commentContainer2.setTag(commentViews);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			summaryView.setMaxLines(2);
			summaryView.setLineSpacing(density * 7, (float) 0.9);
			summaryView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			// The views go in at index 0 and 1, ahead of any other child of the container.
			commentContainer2.addView(summaryView, 0, params);

			summaryView2.setMaxLines(2);
			summaryView2.setLineSpacing(density * 7, (float) 0.9);
			summaryView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

			params.setMargins(0, DisplayUtils.dp2px(context, 2.0F), 0, 0);
			commentContainer2.addView(summaryView2, 1, params);
		}

		int commentCount = 0;
		for (CommentBvo comment : comments) {
			bindComment(comment, commentCount, commentViews, 0);
			commentCount++;
		}
		// Needed on the first bind, where the newly made second view is still visible.
		if (commentCount == 1)
			commentViews.get(1).setVisibility(View.GONE);

		// The more link appears when the article has over two comments, more than the two slots
		// can hold.
		if (article.getStat().getComments() > 2) {// 加载更多评论
			commentMoreView.setVisibility(View.VISIBLE);
			commentMoreView.setOnClickListener(new ReplyClickListener(this, context));
		} else {
			if (commentMoreView != null) {
				commentMoreView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds 'name：text' or 'name 回复 quoted：text' for slot commentCount, adds the voice, photo and
	 * video markers, colors the text and sets it on that slot's view with the mentioned users. An
	 * index past the last slot returns 0 without touching any view.
	 */
	protected int bindComment(CommentBvo comment, int commentCount, List<MentionTextView> commentViews, int leftIconId) {

		if (commentCount >= commentViews.size())
			return 0;

		String viewText;
		StringBuilder sb = new StringBuilder();
		int color1Index = 0, color1Len = 0;
		int color2Index = 0, color2Len = 0;
		int photoEnd = 0;
		String name = comment.getName() == null ? "" : comment.getName();
		CommentQuoteBvo quote = comment.getQuote();
		int type = comment.getType();
		String text = comment.getText();

		if (quote == null) {
			// Without a quote only the name is colored, and the second span is empty at 0 to 0.
			sb.append(name).append("：").append(text);
			color1Index = 0;
			color1Len = name.length();
		} else {
			// For name Amy and quote Bob the text starts Amy 回复 Bob：. The first color spans 0 to
			// 10, over both names and the reply word, and the second spans 3 to 7, recoloring just
			// the spaced 回复 with the sub text color.
			sb.append(name).append(" 回复 ").append(quote.getName()).append("：").append(text);
			color1Index = 0;
			color1Len = name.length() + " 回复 ".length() + quote.getName().length();
			color2Index = name.length();
			color2Len = color2Index + " 回复 ".length();

		}
		if (type == 1) {
			sb.append("[语音]");
		}
		// Photo
		if (StringUtils.isNotBlank(comment.getImages())) {
			sb.append(" IV 查看图片");
			// photoEnd records where the photo marker ends, since a video marker may follow it.
			photoEnd = sb.length();
		}
		if (comment != null && comment.getVideo() != null && !TextUtils.isEmpty(comment.getVideo().getMp4()) && !TextUtils.isEmpty(comment.getVideo().getImage())) {

			// The video marker is always appended last, so its spans below are measured from the
			// end of the text.
			sb.append(" IV 查看视频");
		}
		viewText = sb.toString();
		if (TextUtils.isEmpty(viewText)) {
			return 0;
		}
		SpannableString spanText = new SpannableString(viewText);

		spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_h0__district)), color1Index, color1Len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_sub__district)), color2Index, color2Len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 查看图片
		if (StringUtils.isNotBlank(comment.getImages())) {
			Drawable photoDrawable = context.getResources().getDrawable(R.drawable.lookphoto2);
			photoDrawable.setBounds(0, 0, photoDrawable.getMinimumWidth() - DisplayUtils.dp2px(context, 1.0F), photoDrawable.getMinimumHeight() - DisplayUtils.dp2px(context, 1.0F)); // 设置边界
			// The marker " IV 查看图片" is eight characters long and ends at photoEnd. So
			// [photoEnd-7, photoEnd-5) is "IV", which the icon replaces, and its last four characters,
			// "查看图片", get the link color.
			spanText.setSpan(new CenterImageSpan(photoDrawable), photoEnd - 7, photoEnd - 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#1283FF")), photoEnd - 4, photoEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			Logger.d("OtherCenterDongtaiListController:", "查看图片文字变色");
		}
		// 视频
		if (comment != null && comment.getVideo() != null && !TextUtils.isEmpty(comment.getVideo().getMp4()) && !TextUtils.isEmpty(comment.getVideo().getImage())) {
			Drawable videoDrawable = context.getResources().getDrawable(R.drawable.lookvideo2);
			videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth() - DisplayUtils.dp2px(context, 1.0F), videoDrawable.getMinimumHeight() - DisplayUtils.dp2px(context, 1.0F)); // 设置边界
			spanText.setSpan(new CenterImageSpan(videoDrawable), viewText.length() - 7, viewText.length() - 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#1283FF")), viewText.length() - 4, viewText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			Logger.d("OtherCenterDongtaiListController:", "查看视频文字变色");
		}

		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Each comment writes into the slot of its index: slot 0 holds the first comment and slot
		// 1 the second.
		final MentionTextView summaryView = commentViews.get(commentCount);
		summaryView.setVisibility(View.VISIBLE);
		summaryView.setOnClickListener(new CommentClickListener(this, comment));
		summaryView.setOnTouchListener(new CommentTouchListener(this));
		summaryView.setText(spanText, comment.getAtUsers());

		summaryView.setLineSpacing(density * 7, (float) 0.9);
		return commentCount;
	}

	@Override
	protected void bindCommentCount(Context context) {

		if (article != null && article.getStat() != null) {
			if (article.getStat().getComments() > 0) {
				commentCountView.setVisibility(View.VISIBLE);
				commentCountView.setText(formatCount(article.getStat().getComments()));
			} else {
				commentCountView.setVisibility(View.VISIBLE);
				commentCountView.setText("评论");
			}

			if (article.getStat().getAgrees() > 0) {
				agreeCountView.setVisibility(View.VISIBLE);
				agreeCountView.setText(formatCount(article.getStat().getAgrees()));
			} else {
				agreeCountView.setVisibility(View.VISIBLE);
				agreeCountView.setText("点赞");
			}

			if (article.getStat().getShares() > 0) {
				shareCountView.setVisibility(View.VISIBLE);
				shareCountView.setText(formatCount(article.getStat().getShares()));
			} else {
				shareCountView.setVisibility(View.VISIBLE);
				shareCountView.setText("分享");
			}
		}

		if (article != null && editView != null) {
			CommentPlaceholder placeHolder;
			UserInfo creator = article.getCreator();
			placeHolder = article.getCommentPlaceholder();
			// Without placeholder text, the hint names the author, cut to four characters: an
			// author named 张三李四王五 gives 回复张三李四.... With no author name the hint is 写评论... and no
			// icon shows.
			if (placeHolder == null || !StringUtils.isNotBlank(placeHolder.getText())) {
				if (creator != null && StringUtils.isNotBlank(creator.getName())) {
					String name = creator.getName();
					if (name.length() > 4) {
						editView.setText("回复" + name.substring(0, 4) + "...");
					} else {
						editView.setText("回复" + name);
					}
					frontIconView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(String.valueOf(R.drawable.placeholder_reply), frontIconView);
				} else {
					frontIconView.setVisibility(View.GONE);
					editView.setText("写评论...");
				}
			} else {
				// A placeholder with text always shows an icon, its own or the default reply icon,
				// and its text is limited to 8 ems with an ellipsis.
				if (StringUtils.isNotBlank(article.getCommentPlaceholder().getFrontIcon())) {
					frontIconView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(article.getCommentPlaceholder().getFrontIcon(), frontIconView);
				} else {
					frontIconView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(String.valueOf(R.drawable.placeholder_reply), frontIconView);
				}

				editView.setText(placeHolder.getText());
				editView.setMaxEms(8);
				editView.setEllipsize(TextUtils.TruncateAt.END);

			}
		}

		// These listeners are set even when the article is null.
		newMsgView.setOnClickListener(new ReplyClickListener(this, context));
		editLayout.setOnClickListener(new EditClickListener(this, context));
		newMsgView.setOnTouchListener(new ReplyTouchListener(this, context));

	}

	/**
	 * Binds an ad into the same row when showAd is true and the item has an ad: brand as name,
	 * optional title and single picture, ad badge, logo as avatar with no tap action, and the
	 * post-only parts hidden. With no ad, only the helper line and agree container are hidden.
	 */
	public void bindAdItem(Context context, MixFeedItemBvo item, final User user, boolean showAd) {
		FeedAdMeta feedAd = showAd ? item.getAd() : null;

		if (feedAd != null) {
			String title = feedAd.getTitle();
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
				titleView.setMaxLines(2);
				titleView.setEllipsize(TextUtils.TruncateAt.END);
				titleView.setVisibility(View.VISIBLE);
			}

			nameView.setText(feedAd.getBrand());
			// The time text is emptied, since an ad has no post time.
			timeView.setText("");

			summaryView.setVisibility(View.GONE);
			expandView.setVisibility(View.GONE);
			expandView.getVisibility();

			String pic = feedAd.getPic();
			if (!TextUtils.isEmpty(pic)) {
				List<String> imageIds = new ArrayList<String>();
				imageIds.add(pic);
				if (imageIds != null && imageIds.size() > 0) {
					imageContainer.setVisibility(View.VISIBLE);
					bindImages(context, imageIds);

					// Set after bindImages so the picture views do not take taps on their own.
					int childCount = imageContainer.getChildCount();
					if (childCount > 0) {
						for (int i = 0; i < childCount; i++) {
							final View child = imageContainer.getChildAt(i);
							child.setClickable(false);
						}
					}
				} else {
					imageContainer.setVisibility(View.GONE);
				}
			} else {
				imageContainer.setVisibility(View.GONE);
			}

			titleFlagView.setVisibility(View.GONE);

			if (attentionView != null) {
				attentionView.setVisibility(View.GONE);
			}

			if (linkCardContainer != null)
				linkCardContainer.setVisibility(View.GONE);

			String advertPic = feedAd.getAdvertPic();

			if (!TextUtils.isEmpty(advertPic)) {
				adIconView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayAdImage(advertPic, adIconView);
			} else {
				adIconView.setVisibility(View.GONE);
			}

			ImageLoader.getInstance().displayWithOptions(feedAd.getLogo(), avatarView, ImageLoader.getAvatarOptions());
			avatarView.setOnClickListener(null);

			locationView.setVisibility(View.GONE);

			// bottom commomIcon
			actionView.setVisibility(View.GONE);
			newMsgLayout.setVisibility(View.GONE);

			clipIconView.setVisibility(View.GONE);
			vIconView.setVisibility(View.GONE);
			bindTalentFlags(false, false, false);

			if (null != commentContainer2) {
				commentContainer2.setVisibility(View.GONE);
				commentIconView.setVisibility(View.GONE);
			}
			if (maxCommentLayout != null)
				maxCommentLayout.setVisibility(View.GONE);

			MixFeedItemViewFactory.bindCpcTags(context, bottomContainer, feedAd.getCpcTag(), 0);
		}

		helperContainer.setVisibility(View.GONE);
		if (null != agreeContainer2)
			agreeContainer2.setVisibility(View.GONE);
	}

	protected void setLocation() {
		// A missing article or blank address hides the location line.
		if (article == null || (!StringUtils.isNotBlank(article.getAddress()))) {
			locationView.setVisibility(View.GONE);
		} else {
			locationView.setText(article.getAddress());
			locationView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the title with an optional pin icon and a length cut, then the subject bar and hot
	 * count. Subject data comes from the article's own subject info when present, else from the
	 * list item. Any exception is logged and the remaining header steps are skipped.
	 */
	protected void bindSubjectHeader(Context context, ArticleBvo articleBvo, TopicListBean topicListBean) {
		try {
			initTitleView(context);
			String title = articleBvo.getTitle();
			SubjectArticleInfo subjectInfo = articleBvo.getSubjectInfo();
			String subjectTitle;
			String subjectIcon;
			int hotNum;
			if (subjectInfo != null) {
				subjectTitle = subjectInfo.getTitle();
				subjectIcon = subjectInfo.getTypeIconId();
				hotNum = subjectInfo.getActionCount();
			} else {
				subjectTitle = topicListBean.getTitle();
				subjectIcon = topicListBean.getTypeIconId();
				hotNum = topicListBean.getActionCount();
			}

			if (StringUtils.isNotBlank(title)) {
				if (articleBvo.getPin() > 0) {
					// Pinned posts get a 置顶 prefix; the span below replaces its first two
					// characters with the pin icon.
					title = "置顶 " + title;
				}
				SpannableStringBuilder builder = new SpannableStringBuilder();
				builder.append(title);
				if (articleBvo.getPin() > 0) {
					Drawable photoDrawable = context.getResources().getDrawable(R.drawable.icon_stick);
					photoDrawable.setBounds(0, 0, photoDrawable.getMinimumWidth() - DisplayUtils.dp2px(context, 1.0F), photoDrawable.getMinimumHeight() - DisplayUtils.dp2px(context, 1.0F)); // 设置边界
					builder.setSpan(new CenterImageSpan(photoDrawable), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

					// Estimates line count by dividing the measured title width by the usable
					// width (display width less the image layout's side padding). Above two lines,
					// the text is cut to about two lines of characters: with a usable width of
					// 1000 px and 40 px text, num is 25 and the title keeps 47 characters plus
					// ..., 50 in all.
					float c = titleView.getPaint().measureText(title);

					WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					int screenWidth = manager.getDefaultDisplay().getWidth() - imageParentLayout.getPaddingRight() - imageParentLayout.getPaddingLeft();
					int screenWidth2 = manager.getDefaultDisplay().getWidth();
					Logger.d(TAG, "屏幕宽度screenWidth2=" + screenWidth2);
					Logger.d(TAG, "屏幕宽度最终screenWidth=" + screenWidth);
					int cCount = (int) Math.ceil(c / screenWidth);

					Logger.d(TAG, "屏幕宽度cCount=" + cCount);
					if (cCount > 2) {
						int num = (int) Math.ceil(screenWidth / titleView.getTextSize());
						Logger.d(TAG, "屏幕宽度num=" + num);
						String titleNew = String.valueOf(builder).substring(0, num * 2 - 3) + "...";
						builder.clear();
						builder.append(titleNew);
						// clear() also removed the spans, and the cut text still starts with 置顶,
						// so the icon span is set again.
						builder.setSpan(new CenterImageSpan(photoDrawable), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}

				} else {

					float c = titleView.getPaint().measureText(title);

					WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					int screenWidth = manager.getDefaultDisplay().getWidth() - imageParentLayout.getPaddingRight() - imageParentLayout.getPaddingLeft();
					int screenWidth2 = manager.getDefaultDisplay().getWidth();
					Logger.d(TAG, "屏幕宽度screenWidth2=" + screenWidth2);
					Logger.d(TAG, "屏幕宽度最终screenWidth=" + screenWidth);
					int cCount = (int) Math.ceil(c / screenWidth);

					Logger.d(TAG, "屏幕宽度cCount=" + cCount);
					if (cCount > 2) {
						int num = (int) Math.ceil(screenWidth / titleView.getTextSize());
						Logger.d(TAG, "屏幕宽度num=" + num);
						String titleNew = String.valueOf(builder).substring(0, num * 2 - 3) + "...";
						builder.clear();
						builder.append(titleNew);
					}
				}

				titleView.setText(builder);
				builder.clearSpans();

				titleView.setMaxLines(2);
				titleView.setEllipsize(TextUtils.TruncateAt.END);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}

			// A blank subject title hides the whole subject bar, which also removes the content
			// margin set in bindItem.
			if (StringUtils.isNotBlank(subjectTitle)) {
				subjectContainer.setVisibility(View.VISIBLE);
				subjectTitleView.setText(subjectTitle);
				if (StringUtils.isNotBlank(subjectIcon)) {
					subjectIconView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(subjectIcon, subjectIconView);
				} else {
					subjectIconView.setVisibility(View.GONE);
				}
				// The listener gets both subject sources, since subjectInfo may be null.
				subjectContainer.setOnClickListener(new SubjectClickListener(this, subjectInfo, topicListBean, context));
			} else {
				subjectContainer.setVisibility(View.GONE);
			}

			// The hot count, its divider and the more arrow show together only when the count is
			// positive; 35 shows as 35人热聊.
			if (hotNum > 0) {
				subjectNumView.setText(hotNum + "人热聊");
				subjectNumView.setVisibility(View.VISIBLE);
				subjectLineView.setVisibility(View.VISIBLE);
				topicMoreView.setVisibility(View.VISIBLE);
			} else {
				subjectNumView.setVisibility(View.GONE);
				subjectLineView.setVisibility(View.GONE);
				topicMoreView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			Logger.d(TAG, "e:" + e);
		}

	}

	/**
	 * Resets the title so a reused row starts with the normal color and no text; the link movement
	 * method lets clickable spans in the title take taps.
	 */
	protected void initTitleView(Context context) {
		titleView.setTextColor(context.getResources().getColor(R.color.iOS7_a__district));
		titleView.setText("");
		titleView.setMovementMethod(new LinkTouchMovementMethod());
	}

	@Override
	protected void shareArticle(Context context, Article article) {
		if (context == null || article == null)
			return;

		if (article.getShare() == 0) {
			ToastUtils.showToast(context, "本帖暂不支持分享");
			return;
		}

		List<ImageInfo> imageInfos = null;

		String title = "";
		String summary = null;
		String articleId = null;
		ShareInfo2 info = null;
		String weiboShareText = null;
		if (article != null && article.getSocialShare() != null) {
			imageInfos = ShareInfo2.createImageInfo(article.getSocialShare().getImage());
			info = new SmsShareInfo(title, article.getSocialShare().getTitle(), article.getId(), article.getItemId(), article.getSocialShare().getDesc(), 0, article.getSocialShare()
					.getUrl(), imageInfos, null, ZhiyueApplication.getInstance().getAppConfigForCurrent().getAppName());
			weiboShareText = article.getSocialShare().getWeiboDesc();
		} else {
			imageInfos = article.getContent().getImageInfos();
			title = article.getTitle();
			if (StringUtils.isBlank(title)) {
				if (article.getCreator() != null) {
					title = article.getCreator().getName() + "的动态——" + ZhiyueApplication.getInstance().getCommunityHost();
				}
			} else {
				title += "——" + ZhiyueApplication.getInstance().getCommunityHost();
			}

			summary = article.getShareText();
			weiboShareText = article.getWeiboShareText();
			articleId = article.getId();

			info = new SmsShareInfo("", title, articleId, article.getItemId(), summary, 0, article.getShareUrl(), imageInfos, null, ZhiyueApplication.getInstance()
					.getAppConfigForCurrent().getAppName());
		}

		if (imageInfos != null && !imageInfos.isEmpty()) {
			ImageInfo imageInfo = imageInfos.get(0);
			String imgUrl = null;
			String imageId = imageInfo.getImageId();
			imgUrl = ZhiyueApplication.getInstance().getArticleTransform().getImageUrl(imageId, imageInfo);
			info.setImageUrl(imgUrl);
		}

		// Built on the first share and reused by later shares from this holder.
		if (shareHelper == null) {
			shareHelper = new ShareChannelManager(context);
		}

		List<ShareChannel> shareChannels = shareHelper.getChannels();
		CuttDialog.showPostListDialogFull(ZhiyueApplication.getInstance(), context, ((Activity) context).getLayoutInflater(), shareChannels, info, 0, null, null, 1, false, "", weiboShareText);
	}

	@Override
	protected void bindVideo(final Context context, String imageId, final String mp4Id, final String clipId, final String articleId, final int position, final ActionLogs.ActionType actionType,
			final MixFeedItemBvo item, final User meUser) {
		imageContainer.removeAllViews();
		if (TextUtils.isEmpty(imageId))
			return;

		ImageUrlBuilder.buildUrl(imageId, imageMaxWidth, imageMaxHeight);

		// 图片id中带有宽高信息
		String[] sourceStrArry = imageId.split("\\.");
		if (sourceStrArry == null || sourceStrArry.length <= 3)
			return;
		// Parts 1 and 2 are width and height: an id such as x.640.360.jpg splits into four parts
		// and gives 640 by 360, a landscape source.
		String w = sourceStrArry[1];
		String h = sourceStrArry[2];
		if (TextUtils.isEmpty(w) || TextUtils.isEmpty(h))
			return;
		int ww = Integer.parseInt(w);
		int hh = Integer.parseInt(h);
		final CustomVideoView videoView = new CustomVideoView(context);
		FrameLayout.LayoutParams layoutParams;
		int videoW = 0;
		int videoH = 0;
		// Portrait sources get 226x303 dp; landscape and square sources (ww >= hh) get 330x194 dp.
		if (ww < hh) {
			videoW = DisplayUtils.dp2px(context, 226.0F);
			videoH = DisplayUtils.dp2px(context, 303.0F);
		} else if (ww >= hh) {
			videoW = DisplayUtils.dp2px(context, 330.0F);
			videoH = DisplayUtils.dp2px(context, 194.0F);
		}
		String from = item.getFrom();
		TopicListBean subject = item.getSubject();
		String sort = "";
		if (subject != null) {
			// The subject id is passed as sort into the click tracking and the video stamp.
			sort = subject.getSubjectId();
		}
		layoutParams = new FrameLayout.LayoutParams(videoW, videoH);
		videoView.setLayoutParams(layoutParams);

		videoView.setId(R.id.item_video_player);
		videoView.setOnClickListener(new VideoClickListener(this, clipId, articleId, sort, from, meUser, videoView, context, mp4Id));

		// The thumbnail is requested at the player's own pixel size, and the mp4 plays through the
		// proxy cache URL, muted per the system setting.
		videoView.setThumb(ImageUrlBuilder.buildUrl(imageId, videoW, videoH));
		videoView.setMute(zhiyueModel.getSystemManagers().isVideoMute());
		videoView.setUp(ZhiyueApplication.getProxyCache(context).getProxyUrl(mp4Id));
		videoView.setVideoImageDisplayType(2);
		videoView.setBackgroundResource(R.color.bg_gray2);
		videoView.setArticleStamp(buildTrackParams(clipId, articleId, sort, from, meUser));
		videoView.setVideoCommitInfo(clipId, articleId, from);
		imageContainer.setBackgroundResource(R.color.bg_white);
		imageContainer.addView(videoView);
		// The container takes the player's size plus its own vertical padding, replacing its
		// previous layout params.
		imageContainer.setLayoutParams(new LinearLayout.LayoutParams(videoW, videoH + imageContainer.getPaddingBottom() + imageContainer.getPaddingTop()));
	}

	/**
	 * The bus calls this on the main thread for any posted object; only an AgreeEvent naming this
	 * row's article by item id or article id changes the view. Event counts of 0 or more replace
	 * the shown numbers, then the added flags add one to the article stats, which are changed in
	 * place so later reads of those stats see the new totals. Errors are logged.
	 */
	public void onEventMainThread(Object ev) {
		if (ev == null)
			return;
		try {
			if (ev instanceof AgreeEvent) {
				if (feedItem == null)
					return;
				AgreeEvent agreeEvent = (AgreeEvent) ev;
				TopicListBean topicListBean = feedItem.getSubject();
				if (topicListBean == null)
					return;
				this.article = topicListBean.getArticleBvo();
				if (article == null)
					return;
				if ((StringUtils.isNotBlank(agreeEvent.getItemId()) && this.article.getItemId().equals(agreeEvent.getItemId()))
						|| (StringUtils.isNotBlank(agreeEvent.getArticleId()) && this.article.getId().equals(agreeEvent.getArticleId()))) {
					// A positive count also shows the agreed icon and blue text; a negative count
					// leaves that label as it is.
					if (agreeEvent.getAgrees() > 0) {
						agreeCountView.setVisibility(View.VISIBLE);
						agreeCountView.setText(formatCount(agreeEvent.getAgrees()));
						zanButton.setImageResource(R.drawable.agree_icon_down);
						agreeCountView.setTextColor(Color.parseColor("#1283FF"));
					} else if (agreeEvent.getAgrees() == 0) {
						agreeCountView.setVisibility(View.VISIBLE);
						agreeCountView.setText("点赞");
					}
					if (agreeEvent.getComments() > 0) {
						commentCountView.setText(agreeEvent.getComments() + "");
						commentCountView.setVisibility(View.VISIBLE);
					} else if (agreeEvent.getComments() == 0) {
						commentCountView.setVisibility(View.VISIBLE);
						commentCountView.setText("评论");
					}
					// With 5 agrees in the stats, an added agree stores and shows 6; without stats
					// it shows 1 and stores nothing.
					if (agreeEvent.isAgreeAdded()) {
						agreeCountView.setVisibility(View.VISIBLE);
						if (this.article.getStat() != null) {
							int agrees = this.article.getStat().getAgrees() + 1;
							this.article.getStat().setAgrees(agrees);
							agreeCountView.setText(formatCount(agrees));
						} else {
							agreeCountView.setText("1");
						}
						zanButton.setImageResource(R.drawable.agree_icon_down);
						agreeCountView.setTextColor(Color.parseColor("#1283FF"));
					}
					if (agreeEvent.isCommentAdded()) {
						commentCountView.setVisibility(View.VISIBLE);
						if (this.article.getStat() != null) {
							int comments = this.article.getStat().getComments() + 1;
							this.article.getStat().setComments(comments);
							commentCountView.setText(comments + "");
						} else {
							commentCountView.setText("1");
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.e("SubjectArticleViewHolder", "onEventMainThread error ", e);
		}

	}

	/**
	 * Counts above 10000 are shown in units of 万 with one decimal, rounded half up (mode 4): 12345
	 * gives 1.2万 and 99999 gives 10.0万. Counts of 10000 and below are shown as plain numbers.
	 */
	private String formatCount(int count) {
		if (count > 10000) {
			double d = count / 10000.0;
			BigDecimal bd = new BigDecimal(d);
			bd = bd.setScale(1, 4);
			return bd.doubleValue() + "万";
		} else {
			return count + "";
		}
	}
}
