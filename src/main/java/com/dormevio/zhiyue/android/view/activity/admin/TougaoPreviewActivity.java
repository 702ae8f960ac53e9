/*
 * Shows a post draft from the launch Intent as an article page, with a header, a like bar, a
 * comment list and a comment input, and hands the draft to VideoDraftUploadService for upload.
 * start packs the draft, clip id, location values and the needPost flag into extras.
 * onCreateContent reads them in initData, then builds the views, the footer and the comment list,
 * and calls postDraft last, because each step uses fields set by the ones before it. Upload status
 * arrives through a broadcast receiver that is registered in onResume and unregistered in onPause.
 * The inner MoreActionDialog builds a full-screen grid of article actions from the user's rights,
 * and MoreActionAdapter pads that grid to 4, 8 or 12 cells.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.AppImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleMenuItem;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentListAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentListeners;
import com.dormevio.zhiyue.android.view.activity.article.commentview.ArticleCommentInputController;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView2;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeButtonView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeDialogController;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.view.activity.job.ExactPushActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ArticleHeaderView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.BlockOwnerTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the emoticon, comment adapter and comment action callbacks so that the list and input
 * controllers call back into this activity; most of these callbacks forward to commentBar.
 */
@NBSInstrumented
public class TougaoPreviewActivity extends FrameActivity implements View.OnClickListener, EmoticonGridFragment.OnEmoticonSelectedListener,
		EmotionInputFragment.OnEmotionInputListener, CommentAdapter.CommentAdapterCallback, CommentListAdapter.CommentItemListener,
		CommentListeners.CommentActionListener, CommentListeners.CommentReplyListener {

	private ArticleHeaderView headerView;
	private LoadMoreListView listView;
	ViewGroup headerContainer;
	TextView uploadingText;
	ZhiyueModel zhiyueModel;
	View uploadMessageView;
	TextView uploadFailedText;
	/**
	 * Draft read from the "draft" extra; ArticleHeaderView renders it and postDraft hands it to
	 * the upload service.
	 */
	private TougaoDraft draft;
	UserInfo currentUser;
	private ClipDraftStore dbManager;
	/**
	 * When false, postDraft only hides the sending text. A click on the upload-failed text sets it
	 * to true, so the retry really uploads. It defaults to true when the extra is missing.
	 */
	private boolean needPost;

	Article article;
	String articleId;
	private String articleItemId;
	CommentListAdapter commentListAdapter;
	/**
	 * When true, finish reports result code 2 to the caller.
	 */
	boolean deleted = false;
	String exp;
	String score;

	/**
	 * Wherever comments are loaded, this becomes the order argument: 1 when false, 0 when true.
	 */
	boolean newestFirst = false;

	private ImageView likeButton;
	LikeButtonView likeView;

	ViewGroup agreeLayout;
	LinearLayout agreeImagesLayout;

	/**
	 * The comment bar opens activities with these two request codes, and onActivityResult routes
	 * only these codes back to it.
	 */
	private static final int REQ_WRITE_COMMENT = 21;
	private static final int REQ_SELECT_PICS = 22;

	/**
	 * Stays -1 when the "type" extra is absent.
	 */
	private int locationType = -1;
	private String lbs;
	String location;
	private int themeStyle;
	/**
	 * Changed by MoreActionDialog through setOwnerOnly when the owner-only filter is toggled.
	 */
	boolean ownerOnly = false;

	/**
	 * Created in initCommentBar. setCommentKeyboardVisible(false), showCommentInput and the
	 * emoticon callbacks all dereference it, so they depend on initCommentBar having run first.
	 */
	ArticleCommentInputController commentBar;
	private boolean pendingRefresh = false;

	/**
	 * Puts every input into extras that initData reads back under the same keys, so a key renamed
	 * here must be renamed there too. The draft travels as a Serializable extra, and needPost
	 * decides whether postDraft uploads when the page is created.
	 */
	public static void start(Activity activity, TougaoDraft draft, String clipId, String dbUserId, int locationType, String location, String lbs,
			boolean needPost) {
		Intent intent = new Intent(activity, TougaoPreviewActivity.class);
		intent.putExtra("draft", draft);
		intent.putExtra("clipId", clipId);
		intent.putExtra("dbUserId", dbUserId);
		intent.putExtra("type", locationType);
		intent.putExtra("location", location);
		intent.putExtra("lbs", lbs);
		intent.putExtra("needPost", needPost);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.activity_tougao_preview);
		setSwipeBackEnabled(false);
		setHeaderTitle(getResources().getString(R.string.article_info));

		// initData must come first: initViews needs draft, initCommentList needs currentUser and
		// the header view built by initViews, and postDraft needs draft, clipId and the location
		// fields.
		initData();
		initViews();
		initFooter();
		initCommentList();
		postDraft();
	}

	private void setHeaderTitle(String title) {
		((TextView) findViewById(R.id.header_title)).setText(title);
	}

	/**
	 * Routes clicks on the share area to a listener bound to this article.
	 */
	final void bindShareView(Article article) {
		View shareView = findViewById(R.id.lay_share_view);
		shareView.setOnClickListener(new SharePreviewClickListener(this, article));
	}

	/**
	 * Shows the formatted share count, or empty text when the count is zero or negative. When the
	 * article or its stats are null, the view is left as it was.
	 */
	final void bindShareCount(Article article) {
		TextView tvCountArticleShare = (TextView) findViewById(R.id.count_article_share);
		if (null != article && null != article.getStat()) {
			int shareCount = article.getStat().getShareCount();
			if (shareCount > 0) {
				tvCountArticleShare.setText(StringUtils.formatCount(shareCount));
			} else {
				tvCountArticleShare.setText("");
			}
		}
	}

	/**
	 * Builds an SMS share payload from the article's title, ids, share text and share URL, plus
	 * the app name of the current config. The share image is the first image info's URL, resolved
	 * through the application's article transform. With a null or empty image list, no image URL
	 * is set.
	 */
	ShareInfo2 buildShareInfo(Article article) {
		ArticleContentTransform transform = ((ZhiyueApplication) getApplication()).getArticleTransform();
		List<ImageInfo> imageInfos = article.getContent().getImageInfos();
		ShareInfo2 shareInfo = new SmsShareInfo("", article.getTitle(), article.getId(), article.getItemId(), article.getShareText(), 0,
				article.getShareUrl(), imageInfos, null, ZhiyueApplication.getInstance().getAppConfigForCurrent().getAppName());
		if (null != imageInfos && !imageInfos.isEmpty()) {
			ImageInfo imageInfo = imageInfos.get(0);
			shareInfo.setImageUrl(transform.getImageUrl(imageInfo.getImageId(), imageInfo));
		}
		return shareInfo;
	}

	/**
	 * Offers the channels from ShareChannelManager in the share dialog, with the article's Weibo
	 * share text passed as the last argument.
	 */
	protected void onShareClick(Article article) {
		ShareInfo2 shareInfo = buildShareInfo(article);

		ShareChannelManager channelManager = new ShareChannelManager(getActivity());
		List<ShareChannel> shareChannels = channelManager.getShareChannels();

		CuttDialog.showShareDialog(ZhiyueApplication.getInstance(), getActivity(), getLayoutInflater(), shareChannels, shareInfo, 0, null, null, 1, false, "", article.getWeiboShareText());
	}

	/**
	 * Fills the agree-user avatars first. When the user stats and the stats are both present, it
	 * switches the like icon to the pressed drawable if the user already agreed and shows the
	 * agree count. The like click listener is attached after that, whatever the stats held.
	 */
	final void bindLikeState(Article article) {
		bindAgreeUsers(article.getAgreeUsers(), article.getStat().getAgrees());
		if (null != article && null != article.getUserStat() && null != article.getStat()) {

			if (article.getUserStat().isAgreed())
				likeButton.setImageResource(R.drawable.ico_zan_article_down);
			likeView.setLikeCount(article.getStat().getAgrees());
		}

		likeButton.setOnClickListener(new LikeClickListener(this, article));
	}

	/**
	 * Rebuilds the avatar strip from scratch each time. Old views are removed, then one 32dp round
	 * image is added per non-null user, with a 5dp right margin, or 27dp after the last index. A
	 * null or empty list hides the whole agree area. Otherwise the area is shown with a fixed
	 * label followed by StringUtils.formatCount(nCounts).
	 */
	final void bindAgreeUsers(List<AgreeUser> aUsers, int nCounts) {
		int imgHeight = DisplayUtils.dpToPx(getActivity(), 32.0F);
		int margin = DisplayUtils.dpToPx(getActivity(), 5.0F);
		if (aUsers != null && aUsers.size() > 0) {

			agreeImagesLayout.removeAllViews();
			for (int i = 0; i < aUsers.size(); i++) {
				AgreeUser user = aUsers.get(i);
				if (user == null)
					continue;
				RoundImageView image = new RoundImageView(getActivity());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setType(0);
				// The check uses the list's last index, so if the last entry is null it is skipped
				// and no image gets the wider 27dp margin.
				if (i == aUsers.size() - 1) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgHeight, imgHeight);
					lp.setMargins(0, 0, DisplayUtils.dpToPx(getActivity(), 27.0F), 0);
					image.setLayoutParams(lp);
				} else {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgHeight, imgHeight);
					lp.setMargins(0, 0, margin, 0);
					image.setLayoutParams(lp);
				}

				// An empty avatar URL falls back to the default avatar drawable instead of calling
				// the image loader.
				if (StringUtils.isNotEmpty(user.getAvatar())) {
					AppImageLoader.getInstance().displayImage(user.getAvatar(), image);
				} else {
					image.setImageResource(R.drawable.default_avatar_ios7);
				}
				image.setOnClickListener(new AgreeUserClickListener(this));
				agreeImagesLayout.addView(image);
			}

			findViewById(R.id.lay_list_agree_users).setVisibility(View.VISIBLE);
			findViewById(R.id.show_all_agree_users).setOnClickListener(new AgreeUserClickListener(this));

			agreeLayout.setVisibility(View.VISIBLE);
			((TextView) agreeLayout.findViewById(R.id.count_article_agree)).setText("\u8d5e:" + StringUtils.formatCount(nCounts));
		} else {
			agreeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the adapter to listView, with the header view's root as the list header, the current
	 * user, and this activity as the adapter, item, action and reply callbacks. It needs listView
	 * and headerView from initViews and currentUser from initData. The order argument is 1 when
	 * newestFirst is false and 0 otherwise.
	 */
	private void initCommentList() {
		ArticleCommentListener listener = new ArticleCommentListener();
		this.commentListAdapter = new CommentListAdapter(getActivity(), listView, headerView.getRootView(), null, currentUser, this, this, listener, !newestFirst ? 1 : 0, 1, "", getString(R.string.forum_no_more_comment), null, false, true, currentUser.getUserId(), false, this, this,
				true, 1);
	}

	/**
	 * Finds the list and the header container and builds the header from the draft. agreeLayout
	 * and agreeImagesLayout are looked up in the header's own view tree, not in the activity
	 * layout, so bindAgreeUsers draws into the header.
	 */
	private void initViews() {
		listView = (LoadMoreListView) findViewById(R.id.lv_tgpre);
		headerContainer = (ViewGroup) findViewById(R.id.header);
		headerView = new ArticleHeaderView(getActivity(), draft);
		uploadFailedText = (TextView) findViewById(R.id.tv_message_upload_failed);

		agreeLayout = (ViewGroup) headerView.getRootView().findViewById(R.id.agree_layout);
		agreeImagesLayout = (LinearLayout) headerView.getRootView().findViewById(R.id.agree_images_layout);

		// Clicks on the failure text reach onClick, which forces a new postDraft.
		uploadFailedText.setOnClickListener(this);
	}

	/**
	 * A ViewStub removes itself from the hierarchy once inflated, so findViewById returns null on
	 * later calls and the view inflated the first time is reused. Repeated calls, as on a retry,
	 * therefore only show the text again.
	 */
	final void showUploadMessage() {
		ViewStub uploadStub = (ViewStub) findViewById(R.id.stub_upload_message);
		if (null != uploadStub) {
			uploadMessageView = uploadStub.inflate();
		}
		uploadingText = (TextView) uploadMessageView.findViewById(R.id.tv_message_upload);
		uploadingText.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the launch extras. needPost defaults to true and locationType to -1 when absent. The
	 * store is opened for the given dbUserId. currentUser wraps the model's current user, whose id
	 * the comment list and the comment bar read later.
	 */
	public void initData() {
		Intent intent = getIntent();
		draft = (TougaoDraft) intent.getSerializableExtra("draft");
		clipId = intent.getStringExtra("clipId");
		String dbUserId = intent.getStringExtra("dbUserId");
		locationType = intent.getIntExtra("type", -1);
		location = intent.getStringExtra("location");
		lbs = intent.getStringExtra("lbs");
		dbManager = new ClipDraftStore(this.getApplicationContext(), dbUserId);
		this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
		User user = zhiyueModel.getUser();
		currentUser = new UserInfo(user);
		needPost = intent.getBooleanExtra("needPost", true);
	}

	/**
	 * Builds the footer comment input, including the voice-record views, and an
	 * ArticleCommentInputController that replies to replyToId within articleItemId. The bar starts
	 * with the real input hidden and the placeholder bar shown. Clicks on the placeholder text and
	 * touches on the header go to their own listeners.
	 */
	final void initCommentBar(String replyToId, String articleItemId) {
		View footer = findViewById(R.id.footer);
		this.articleItemId = articleItemId;
		RelativeLayout lay_start_record = (RelativeLayout) footer.findViewById(R.id.lay_start_record);
		RelativeLayout lay_cancel_record = (RelativeLayout) footer.findViewById(R.id.lay_cancel_record);
		View lay_voice_post_bg = findViewById(R.id.voice_post_bg);
		CommentInputView2 inputCommentBar = new CommentInputView2(footer, "", lay_start_record, lay_cancel_record, lay_voice_post_bg, new CommentSendListener(this), currentUser.getUserId(), replyToId, "0", "article");

		commentBar = new ArticleCommentInputController(this, inputCommentBar, 11, false, new CommentInputController.ReplyMeta(null, replyToId, null, articleItemId), REQ_WRITE_COMMENT, REQ_SELECT_PICS,
				null);

		commentBar.setVisible(true);
		commentBar.setAppendToOriginal(true);
		commentBar.setReadyListener(new CommentReadyListener(this, inputCommentBar));
		// This has to follow the commentBar assignment, because the hidden branch calls
		// commentBar.cancelReplyComment.
		setCommentKeyboardVisible(false);

		findViewById(R.id.false_text).setOnClickListener(new FalseTextClickListener(this));
		headerView.getRootView().setOnTouchListener(new HeaderTouchListener(this));
	}

	/**
	 * Opens the real input for a top-level comment. Any reply that differs from the default reply
	 * meta is cancelled first, the reply target is reset to "0", and then the default reply meta
	 * is begun.
	 */
	final void showCommentInput() {
		setCommentKeyboardVisible(true);
		if (!commentBar.isDefaultReplyMeta()) {
			commentBar.cancelReply();
		}
		commentBar.setReplyToId("0");
		commentBar.beginReply(commentBar.getDefaultReplyMeta());
	}

	/**
	 * Switches between the placeholder bar and the real input. Making the input visible just hides
	 * the placeholder. Hiding it shows the placeholder, calls KeyboardUtils2 on it, and cancels
	 * any comment reply, so the next open starts without a reply target.
	 */
	protected void setCommentKeyboardVisible(boolean visible) {
		if (visible) {
			findViewById(R.id.false_comment_keyboard).setVisibility(View.GONE);
		} else {
			findViewById(R.id.false_comment_keyboard).setVisibility(View.VISIBLE);
			KeyboardUtils2.setKeyboardVisible(findViewById(R.id.false_comment_keyboard), getActivity(), true);
			commentBar.cancelReplyComment();
		}

	}

	/**
	 * Replaces the footer content with the normal article footer, then picks the like icon pair by
	 * theme: district, grey, blue and pink each get their own up and down drawables, and district
	 * reuses the same pressed icon as blue. No LikeButtonView is created for any other theme.
	 */
	protected void initFooter() {
		((ViewGroup) findViewById(R.id.footer)).removeAllViews();
		View view = getLayoutInflater().inflate(R.layout.article_forum_footer_normal, null);
		((ViewGroup) findViewById(R.id.footer)).addView(view);
		likeButton = (ImageView) findViewById(R.id.btn__to_like);

		themeStyle = ((ZhiyueApplication) getApplication()).getStatus();
		if (themeStyle == R.style.cuttThemeStyle_District || themeStyle == R.style.cuttThemeStyle_Grey) {
			if (themeStyle == R.style.cuttThemeStyle_District) {
				likeView = new LikeButtonView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like), R.drawable.ico_like_article_header_up, R.drawable.ico_zan_article_down, false);
			} else {
				likeView = new LikeButtonView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like), R.drawable.ico_like_article_header_up, R.drawable.ico_like_article_header_down, false);
			}
		} else if (themeStyle == R.style.cuttThemeStyle_Blue) {
			likeView = new LikeButtonView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like), R.drawable.ico_zan_article_up, R.drawable.ico_zan_article_down, false);
		} else if (themeStyle == R.style.cuttThemeStyle_Pink) {
			likeView = new LikeButtonView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like), R.drawable.icon_like_article_pink, R.drawable.icon_liked_article_pink, false);
		}
		// Count 0 hides the comment count label until real counts arrive.
		setCommentCount(0);
		// Moves focus to the header view, so no input field holds focus when the page opens.
		headerView.getRootView().setFocusable(true);
		headerView.getRootView().setFocusableInTouchMode(true);
		headerView.getRootView().requestFocus();
		findViewById(R.id.false_comment_keyboard).setVisibility(View.VISIBLE);
		findViewById(R.id.comment_keyboard).setVisibility(View.GONE);
	}

	/**
	 * Only a positive count is shown, through the text_count_comment format string; zero or a
	 * negative count hides the label. For example, 3 is formatted as the string "3".
	 */
	private void setCommentCount(int totalCount) {
		String subTotalCount = "" + totalCount;
		if (totalCount > 0) {
			((TextView) findViewById(R.id.text_count_comment)).setText(String.format(getString(R.string.text_count_comment), subTotalCount));
			((TextView) findViewById(R.id.text_count_comment)).setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.text_count_comment)).setVisibility(View.GONE);
		}
	}

	private void refreshComments() {
		loadArticleComments(false);
	}

	/** 显示更多操作对话框 */
	MoreActionDialog moreActionDialog;
	String clipId;

	/**
	 * Starts a new ArticleLoadTask on every call and passes forceRefresh to it.
	 */
	final void loadArticleComments(boolean forceRefresh) {
		new ArticleLoadTask(this, forceRefresh).execute(new Void[0]);
	}

	/**
	 * Receives upload status broadcasts. It is registered only between onResume and onPause, so it
	 * gets no updates while the page is paused.
	 */
	private BroadcastReceiver uiUpdateReceiver = new UploadStatusReceiver(this);

	private void registerUiReceiver() {
		IntentFilter filter = new IntentFilter();
		// Broadcasts with any other action do not reach the receiver.
		filter.addAction("post.intent.action.UiUpdateService");
		registerReceiver(uiUpdateReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the two comment-bar request codes are forwarded to it; other results stop at the
		// superclass.
		switch (requestCode) {
			case REQ_WRITE_COMMENT:
			case REQ_SELECT_PICS: {
				commentBar.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with registerUiReceiver in onResume. Unregistering a receiver that is not
		// registered throws IllegalArgumentException, so these two calls must stay balanced.
		unregisterReceiver(uiUpdateReceiver);
	}

	@Override
	protected void onResume() {
		// The instrumentation begin and end calls bracket all of the resume work.
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		registerUiReceiver();
		// 关闭推送通知的通知页面
		Activity act = ActivityStack.getInstance().getCurrentActivity();
		// If the activity stack reports an ExactPushActivity as current, it is finished here.
		if (act != null && act instanceof ExactPushActivity) {
			act.finish();
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onInputFocus() {
		setCommentKeyboardVisible(false);
	}

	@Override
	public void replyToComment(String commentId, String commentSummary) {
		String text = "";
		if (commentSummary.length() > 10) {
			commentSummary = commentSummary.substring(0, 10) + "..";
		}
		text += "\u56de\u590d " + commentSummary + "\uff1a";

		setCommentKeyboardVisible(true);
		// The reply targets commentId under articleId and articleItemId.
		commentBar.beginReply(new CommentInputController.ReplyMeta(text, articleId, commentId, articleItemId));
	}

	@Override
	public void onBackPressed() {
		onFinishClick(null);
	}

	public void onFinishClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		KeyboardUtils2.setKeyboardVisible(findViewById(R.id.text), getActivity(), true);

		if (deleted) {
			setResult(2);
		}

		super.finish();
	}

	@Override
	public void insertEmoticon(EmoticonItem emoticon) {
		commentBar.insertEmoticon(emoticon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		commentBar.onEmoticonBackspaceClicked(v);
	}

	@Override
	public void onEmoticonPanelHide() {
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.tv_message_upload_failed: {
				needPost = true;
				postDraft();
				break;
			}

		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Shows the upload message with a fixed sending text. When needPost is false, it hides the
	 * text and returns. When the service reports an upload in progress, it shows a fixed toast and
	 * starts nothing. Otherwise it resets the model's draft area manager, stops the service and
	 * starts it again with the draft.
	 */
	private void postDraft() {
		showUploadMessage();
		uploadingText.setText("\u6b63\u5728\u53d1\u9001...");
		if (!needPost) {
			uploadingText.setVisibility(View.GONE);
			return;
		}
		if (VideoDraftUploadService.isUploading()) {
			ToastUtils.showToast(this, "\u4f60\u7684\u52a8\u4f5c\u592a\u5feb\u4e86\uff0c\u7a0d\u5fae\u7b49\u4e00\u4e0b\u5427", Gravity.CENTER, 0, 0);
		} else {
			zhiyueModel.setDraftAreaManager(new DraftAreaManager());
			VideoDraftUploadService.stopService(this);
			Intent intent = new Intent();
			// postStr and targetId are sent empty, and type is the fixed "Article"; clipId, lbs,
			// locationType and the address come from the launch extras.
			intent.putExtra("postStr", "");
			intent.putExtra("targetId", "");
			intent.putExtra("clipId", clipId);
			intent.putExtra("type", "Article");
			intent.putExtra("lbs", lbs);
			intent.putExtra("locationType", locationType);
			intent.putExtra("address", location);
			VideoDraftUploadService.start(this, draft, intent, true);
		}
	}


	/**
	 * Opens the like dialog for the article field and passes the application's tab-hidden flag as
	 * the second argument.
	 */
	public void showLikeDialog(LikeDialogController.LikeDialogListener listener) {
		LikeDialogController likeDialogController = new LikeDialogController(getActivity(), zhiyueModel);
		boolean isCutt = ZhiyueApplication.getInstance().isTabHidden();
		likeDialogController.show(article, isCutt, listener);
	}

	public void setOwnerOnly(boolean bol) {
		ownerOnly = bol;
	}

	/**
	 * Shows the confirmation with the ask_article_delete message; postId and callback are handed
	 * to DeleteItemClickListener.
	 */
	protected void confirmDelete(String postId, String title,
			final ActionCallbacks.ActionCallback callback) {
		String message = getString(R.string.ask_article_delete);
		CuttDialog.showDeleteDialog(getActivity(), getLayoutInflater(), message, title, new DeleteItemClickListener(this, postId, callback));
	}

	/**
	 * Holds one more-actions dialog: the rights it was built with, its own copies of ownerOnly,
	 * newestFirst and starred, and the menu item list. Most actions change a local flag, act on
	 * the activity and then dismiss dialog, so show must run before any action method, since they
	 * use that field.
	 */
	class MoreActionDialog {
		final TougaoPreviewActivity activity = TougaoPreviewActivity.this;
		Dialog dialog;
		String ownerName;
		boolean canSetOwnerOnly;
		boolean ownerOnly;
		boolean newestFirst;
		User user;
		Article article;
		boolean canDelete;
		boolean canBlock;
		boolean canEdit;
		boolean starred;
		View openDeleteManagerView;
		View moveView;
		View blockManagerView;
		View replacementManagerView;
		List<ArticleMenuItem> menuItems;
		GridViewForEmbed gridView;

		/**
		 * ownerOnly always starts false, whatever the activity's flag holds. canEdit is true only
		 * when getCanEdit returns 1. starred is read from the article's user stats, so the article
		 * and its user stats must be non-null.
		 */
		MoreActionDialog(String ownerName, boolean canSetOwnerOnly,
				boolean newestFirst, boolean canDelete, boolean canBlock,
				Article article, User user) {
			this.ownerName = ownerName;
			this.canSetOwnerOnly = canSetOwnerOnly;

			this.ownerOnly = false;
			this.newestFirst = newestFirst;

			this.user = user;
			this.article = article;
			this.canDelete = canDelete;
			this.canBlock = canBlock;
			canEdit = article.getCanEdit() == 1;

			this.starred = article.getUserStat().isStarred();
			this.menuItems = new ArrayList<ArticleMenuItem>();
		}

		/**
		 * Filters comments to ownerName when ownerOnly is set, otherwise loads them unfiltered;
		 * the order argument is 1 when newestFirst is false and 0 otherwise.
		 */
		public void reloadComments(boolean ownerOnly, boolean newestFirst, int addCommentAction) {
			TougaoPreviewActivity.this.commentListAdapter.loadComments(
					ownerOnly ? ownerName : null,
					!newestFirst ? 1 : 0, 1, addCommentAction);
		}

		/**
		 * Creates a new Dialog on each call and sizes both the content's minimum size and the
		 * window to the display, so it covers the whole screen. initActions fills the grid inside
		 * view before it becomes the content. Touches outside do not cancel the dialog.
		 */
		public void show() {
			dialog = new Dialog(getActivity(), R.style.common_dialog);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

			View view = getActivity().getLayoutInflater().inflate(R.layout.article_activity_more_action, null);
			view.findViewById(R.id.lay_more_action).setOnClickListener(
					new MoreActionClickListener(this));

			dialog.setOnDismissListener(new MoreActionDismissListener(this, view));

			Window dialogWindow = dialog.getWindow();
			Display display = getActivity().getWindowManager()
					.getDefaultDisplay();
			view.findViewById(R.id.lay_more_action).setMinimumHeight(
					display.getHeight());
			view.findViewById(R.id.lay_more_action).setMinimumWidth(
					display.getWidth());

			initActions(dialog, view);

			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = display.getWidth(); // 设置宽度
			lp.height = display.getHeight(); // 设置高度
			dialogWindow.setAttributes(lp);
			dialog.show();
		}

		/**
		 * Sets the flag locally and on the activity, reloads comments with that filter, then
		 * closes the dialog; disableOwnerOnly does the same with false.
		 */
		void enableOwnerOnly() {
			ownerOnly = true;
			setOwnerOnly(ownerOnly);
			reloadComments(ownerOnly, newestFirst, 0);
			this.dialog.dismiss();
		}

		void disableOwnerOnly() {
			ownerOnly = false;
			setOwnerOnly(ownerOnly);
			reloadComments(ownerOnly, newestFirst, 0);
			this.dialog.dismiss();
		}

		void shareArticle() {
			onShareClick(article);
			dialog.dismiss();
		}

		/**
		 * Anonymous users are sent to login and the dialog stays open. Otherwise the block task
		 * runs for ownerName and the dialog closes.
		 */
		void blockOwner() {
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
			} else {
				BlockOwnerTask bot = new BlockOwnerTask(zhiyueModel);
				bot.run(this.ownerName, new BlockOwnerCallback(this));
				this.dialog.dismiss();
			}
		}

		void deleteArticleAction() {
			deleteArticle(this.dialog);
		}

		void informArticle() {
			// Opens the report page for the article's item id, with 3 as the type argument.
			InformActivity.launch(getActivity(), article.getItemId(), 3);
			this.dialog.dismiss();
		}

		/**
		 * starred is cleared before the like dialog opens, so a later initActions shows the item
		 * as unselected even before the callback runs.
		 */
		void unstarArticle(final ImageView imageView, final TextView textView) {
			starred = false;
			TougaoPreviewActivity.this.showLikeDialog(new UnstarCallback(this, imageView, textView));
			dialog.dismiss();
		}

		/**
		 * Same login guard as the other actions. For signed-in users, starred is set before the
		 * like dialog opens.
		 */
		void starArticle(final ImageView imageView, final TextView textView) {
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
			} else {
				starred = true;
				TougaoPreviewActivity.this.showLikeDialog(new StarCallback(this, imageView, textView));
				dialog.dismiss();
			}
		}

		/**
		 * Rebuilds a TougaoDraft from the published article: time, text, images, videos, link,
		 * non-empty contact fields, title and item id. When the article has both images and
		 * videos, the video list replaces the image list, because setImages runs twice. Only when
		 * the editor launches does the dialog close and this activity finish; an exception is only
		 * printed.
		 */
		void editArticle() {
			TougaoDraft tougaoDraft = new TougaoDraft(article.getArticleTime(), article.getContentText(), 0, "", "20000", null);
			List<String> imagesId = article.getImageIds();
			if (null != imagesId && imagesId.size() > 0) {
				List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
				for (String id : imagesId) {
					images.add(new ImageDraftImpl(id, false));
				}
				tougaoDraft.setImages(images);
			}
			List<VideoBvo> videos = article.getVideos();
			if (null != videos && videos.size() > 0) {
				List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
				for (VideoBvo video : videos) {
					// Each video becomes an image draft holding its cover image and mp4, typed as
					// VIDEO.
					ImageDraftImpl image = new ImageDraftImpl(video.getImage(), false, video.getMp4());
					image.setType(ImageDraftImpl.TYPE.VIDEO);
					images.add(image);
				}
				tougaoDraft.setImages(images);
			}

			if (null != article.getItemLink()) {
				tougaoDraft.setItemLink(article.getItemLink());
			}
			if (article.getContact() != null) {
				ArticleCreatorInfo contactInfo = article.getContact();
				Contact contact = new Contact();
				if (StringUtils.isNotEmpty(contactInfo.getName())) {
					contact.setName(contactInfo.getName());
				}
				if (StringUtils.isNotEmpty(contactInfo.getAddress())) {
					contact.setAddress(contactInfo.getAddress());
				}
				if (StringUtils.isNotEmpty(contactInfo.getPhone())) {
					contact.setPhone(contactInfo.getPhone());
				}
				tougaoDraft.setContact(contact);
			}

			tougaoDraft.setTitle(article.getTitle());
			tougaoDraft.setItemId(article.getItemId());
			tougaoDraft.setFromArticleDetailEdit(true);
			try {
				PublishLauncher.startPostArticle(getActivity(), tougaoDraft, article.getClipId(), "");
				dialog.dismiss();
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Un-recommend, pin and recommend share one rule: anonymous users go to login with the
		 * dialog left open, and signed-in users run the action and close the dialog.
		 */
		void cancelRecommend() {
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
			} else {
				tryRecommend(false);
				dialog.dismiss();
			}
		}

		void dingClip() {
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
			} else {
				// Both removeSelections and ding are true for this action.
				dingArticle(true, true);
				dialog.dismiss();
			}
		}

		void recommendArticle() {
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
			} else {
				tryRecommend(true);
				dialog.dismiss();
			}
		}

		void dismissDialog() {
			this.dialog.dismiss();
		}

		/**
		 * Clears and refills menuItems on each call, so reopening the dialog does not duplicate
		 * items. The admin tools appear only when the user's admin URLs include articleMC. Menu
		 * tags: 5 star and 0 owner-only are always added; 2 block and 4 inform when canBlock; 3
		 * delete when canDelete; 6 edit when canEdit; 7 pin and, when isDingClipMember, 8 member
		 * pin for the article's creator.
		 */
		private void initActions(final Dialog dialog, View moreActionView) {
			gridView = (GridViewForEmbed) moreActionView.findViewById(R.id.gird_root_user_more_action);
			menuItems.removeAll(menuItems);
			UserMeAdminUrls adminUrls = zhiyueModel.getUser().getAdminUrls();
			if (null != adminUrls && null != adminUrls.getArticleMC()) {
				moreActionView.findViewById(R.id.ll_ama_container).setVisibility(View.VISIBLE);
				openDeleteManagerView = moreActionView.findViewById(R.id.lay_open_delete_manager);
				moveView = moreActionView.findViewById(R.id.lay_move);
				blockManagerView = moreActionView.findViewById(R.id.lay_replacement_black);
				replacementManagerView = moreActionView.findViewById(R.id.lay_replacement_manager);
				// Query suffix for the admin pages; item id 42 gives "?itemIds=42".
				String itemIds = "?itemIds=" + article.getItemId();
				openDeleteManagerView.setOnClickListener(new OpenDeleteManagerClickListener(this, dialog));
				moveView.setOnClickListener( new MoveClickListener(this, adminUrls, itemIds, dialog));
				// For roles 2 and 3, the block tool is hidden when removeBlocking equals "1".
				// Every other role always gets it.
				if (user.getRole() == 3 || user.getRole() == 2) {
					if (TextUtils.equals("1", adminUrls.getRemoveBlocking())) {
						blockManagerView.setVisibility(View.GONE);
					} else {
						blockManagerView.setVisibility(View.VISIBLE);
						blockManagerView.setOnClickListener( new BlockManagerClickListener(this, adminUrls, itemIds, dialog));
					}
				} else {
					blockManagerView.setVisibility(View.VISIBLE);
					blockManagerView.setOnClickListener( new BlockManagerClickListener(this, adminUrls, itemIds, dialog));
				}
				replacementManagerView.setOnClickListener(new ReplacementManagerClickListener(this, adminUrls, itemIds, dialog));
			} else {
				moreActionView.findViewById(R.id.ll_ama_container).setVisibility(View.GONE);
			}

			ArticleMenuItem dingClip = new ArticleMenuItem(R.drawable.selector_article_more_action_item_like, getString(R.string.forum_star), getString(R.string.forum_star_cancel), 5, starred);
			menuItems.add(dingClip);
			ArticleMenuItem onlyCreator = new ArticleMenuItem(R.drawable.selector_article_more_action_item_owner, getString(R.string.forum_creator_only), getString(R.string.forum_creator_only_cancel), 0, ownerOnly);
			menuItems.add(onlyCreator);
			ArticleMenuItem share = new ArticleMenuItem(R.drawable.forum_more_share2, getString(R.string.btn_share), getString(R.string.btn_share), 1, true);
			if (canBlock) {
				ArticleMenuItem block = new ArticleMenuItem(R.drawable.forum_more_block2, getString(R.string.btn_block), getString(R.string.btn_block), 2, true);
				menuItems.add(block);
				ArticleMenuItem inform = new ArticleMenuItem(R.drawable.forum_more_inform2, getString(R.string.inform), getString(R.string.inform), 4, true);
				menuItems.add(inform);
			}
			if (canDelete) {
				ArticleMenuItem delete = new ArticleMenuItem(R.drawable.forum_more_delete2, getString(R.string.post_delete), getString(R.string.post_delete), 3, true);
				menuItems.add(delete);
			}
			if (canEdit) {
				ArticleMenuItem edit = new ArticleMenuItem(R.drawable.ico_article_detail_more_edit2, getString(R.string.btn_edit_article), getString(R.string.btn_edit_article), 6, true);
				menuItems.add(edit);

			}
			if (null != user && null != article.getCreator()
					&& StringUtils.equals(user.getId(), article.getCreator().getUserId())) {
				// 顶
				ArticleMenuItem pin = new ArticleMenuItem(
						R.drawable.carddetails_scorecardicon2,
						getString(R.string.score_ding),
						getString(R.string.score_ding), 7, true);
				menuItems.add(pin);
			}
			// Tag 8 shows as selected when the article's dingClip equals its clip id.
			if (null != user && null != article.getCreator()
					&& StringUtils.equals(user.getId(), article.getCreator().getUserId()) && article.isDingClipMember()) {

				// (用户为文章作者且参与置顶判断   判断文章是否被选中)
				ArticleMenuItem dingClipMemeber = new ArticleMenuItem(
						R.drawable.selector_article_more_action_item_vip_pin,
						getString(R.string.member_ding),
						getString(R.string.cancel_ding), 8,
						StringUtils.equals(article.getDingClip(),
								article.getClipId()));

				menuItems.add(dingClipMemeber);
			}

			// The adapter reads menuItems directly, so the grid shows exactly the list as built
			// above.
			gridView.setAdapter(new MoreActionAdapter(this, menuItems));
			gridView.setHorizontalSpacing(DisplayUtils.dpToPx(getActivity(), 1.0F));
		}

		/**
		 * The more-actions dialog closes at once, while the delete confirmation stays on screen.
		 */
		final void deleteArticle(Dialog dialog) {
			confirmDelete(this.article.getItemId(), article.getTitle(), new DeleteCallback(this));
			dialog.dismiss();
		}

		/**
		 * Asks the model to recommend or un-recommend the article's item in its clip;
		 * TryDingCallback receives the outcome along with the flag.
		 */
		private void tryRecommend(boolean recommend) {
			zhiyueModel.bizTryDing(this, article.getItemId(),
					article.getClipId(), recommend,
					new TryDingCallback(this, recommend));
		}

		/**
		 * Asks the model to pin or unpin the item in its clip; DingCallback receives both flags.
		 */
		final void dingArticle(boolean removeSelections, boolean ding) {
			zhiyueModel.bizDing(this, article.getItemId(),
					article.getClipId(), ding, removeSelections,
					new DingCallback(this, ding, removeSelections));
		}
	}

	/**
	 * Feeds the action grid. Each cell is 94dp tall and a quarter of the screen width minus 1dp
	 * wide.
	 */
	class MoreActionAdapter extends BaseAdapter {

		List<ArticleMenuItem> list;
		MoreActionDialog moreActionDialog;
		int itemHeight;
		int itemWidth;
		/**
		 * Label colors for the toggle items (tags 0, 5 and 8): the selected color when on, the
		 * normal color when off.
		 */
		final int selectedTextColor = Color.parseColor("#1283FF");
		final int normalTextColor = Color.parseColor("#333333");

		MoreActionAdapter(MoreActionDialog actionDialog,
				List<ArticleMenuItem> list) {
			this.list = list;
			this.moreActionDialog = actionDialog;
			itemHeight = DisplayUtils.dpToPx(getActivity(), 94.0F);
			itemWidth = (DisplayUtils.width / 4)
					- DisplayUtils.dpToPx(getActivity(), 1.0F);
		}

		/**
		 * Rounds the cell count up to 4, 8 or 12 so blank cells fill the last row. For example, 5
		 * items give 8 cells, with positions 5–7 blank. More than 12 items, or a null list, gives
		 * 0 cells.
		 */
		@Override
		public int getCount() {
			if (null != list) {
				if (list.size() <= 4) {
					return 4;
				} else if (list.size() <= 8) {
					return 8;
				} else if (list.size() <= 12) {
					return 12;
				}
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getActivity(),
					R.layout.article_more_action_item, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.ico_more_action_item);
			TextView textView = (TextView) view
					.findViewById(R.id.tv_more_action_item);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					itemWidth, itemHeight);
			view.setLayoutParams(lp);
			ArticleMenuItem item;
			if (null != list) {
				if (position >= list.size() || list.get(position) == null) {
					imageView.setVisibility(View.INVISIBLE);
					textView.setVisibility(View.INVISIBLE);
					view.setOnClickListener(new PreviewSubmitClickListener(this));

				} else {
					item = list.get(position);
					if (null != item) {
						switch (item.getTag()) {
							// 是否只显示楼主相关命令
							case 0: {
								imageView.setImageResource(item.getDrawable());
								if (item.isSelected()) {
									imageView.setSelected(true);
									textView.setText(item.getSummary());
									textView.setTextColor(selectedTextColor);
								} else {
									imageView.setSelected(false);
									textView.setText(item.getLabel());
									textView.setTextColor(normalTextColor);
								}
								break;
							}
							// 分享
							case 1: {
								imageView.setImageResource(item.getDrawable());
								textView.setText(item.getLabel());
								break;
							}
							// 限制用户发言
							case 2: {
								imageView.setImageResource(item.getDrawable());
								textView.setText(item.getLabel());
								break;
							}
							// 删除文章
							case 3: {
								imageView.setImageResource(item.getDrawable());
								textView.setText(item.getLabel());
								break;
							}
							// 举报文章
							case 4: {
								imageView.setImageResource(item.getDrawable());
								textView.setText(item.getLabel());
								break;
							}
							// 收藏、取消收藏文章
							case 5: {
								imageView.setImageResource(item.getDrawable());
								if (item.isSelected()) {
									imageView.setSelected(true);
									textView.setText(item.getSummary());
									textView.setTextColor(selectedTextColor);
								} else {
									imageView.setSelected(false);
									textView.setText(item.getLabel());
									textView.setTextColor(normalTextColor);
								}
								break;
							}
							// 编辑文章
							case 6: {
								imageView.setImageResource(item.getDrawable());
								textView.setText(item.getLabel());
								break;
							}
							// 顶入圈子
							case 7: {
								imageView.setImageResource(item.getDrawable());
								textView.setText(item.getLabel());
								break;
							}
							// 选圈子
							case 8: {
								imageView.setImageResource(item.getDrawable());
								if (item.isSelected()) {
									imageView.setSelected(true);
									textView.setText(item.getSummary());
									textView.setTextColor(selectedTextColor);
								} else {
									imageView.setSelected(false);
									textView.setText(item.getLabel());
									textView.setTextColor(normalTextColor);
								}
								break;
							}
							default:
								break;
						}

						// The listener gets the item and its views, so the action can update the
						// cell it came from.
						view.setOnClickListener(new PreviewItemClickListener(this, item, imageView, textView));
					}
				}
			}

			return view;
		}

	}

	@Override
	public void onRefresh() {
		commentListAdapter.loadComments(null,
				!newestFirst ? 1 : 0, 1,
				0);
		refreshComments();
	}

	@Override
	public void setupImmersionBar() {
		// Applies a white status bar with dark text only where dark status-bar text is supported;
		// otherwise nothing is set here.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white)
					.statusBarDarkFont(true).init();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate, so the create work, including the content setup,
		// falls inside the trace.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key press, then leaves handling to the superclass.
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Instrumentation calls bracket the superclass restart.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		// The state monitor is told about the start before the superclass runs.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		// The state monitor is told about the stop before the superclass runs.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
