/*
 * Base activity for article screens. On create it takes the article card from saved state, or else
 * from the launching intent, and closes the screen with a notice when neither gives one. Otherwise
 * it copies the card's link parameters and records the liked flag. cardMetaAtom is the shared
 * state that getArticle, the footer, and the like, comment and share actions read. Subclasses
 * supply the like view and the share image index. On finish the screen returns result 1 when the
 * liked flag has changed, and image loading is paused and flushed on pause and resumed on resume.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.PerformanceTracer;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentActionBar;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleLikeHelper;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeButtonView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.activity.navigation.CommentNavigator;
import com.dormevio.zhiyue.android.view.controller.ArticleController;
import com.dormevio.zhiyue.android.view.task.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public abstract class ArticleActivityFrame extends FrameActivityBase {
	public interface CardMetaCallback {
		void onCardMetaReady(CardMetaAtom atom);
	}

	/**
	 * The entry fields start as empty strings and stay that way unless the card carries a
	 * linkParam, which applyLinkParams copies in.
	 */
	protected String entry = "";
	protected String entryId = "";
	protected String subEntry = "";
	public String shareEntry = "";
	protected String commentEntry = "";
	/**
	 * Stays 0 when the card has no linkParam.
	 */
	protected long atCommentId;

	/**
	 * The liked flag as it was at creation. finish compares the article's current flag against it
	 * to decide whether to report a change.
	 */
	protected int likedState;
	/**
	 * Not built in this class. A subclass must assign it before refreshFooter runs, because
	 * refreshFooter dereferences it without a check.
	 */
	protected FooterBar footerBar;

	protected CardMetaAtom cardMetaAtom;

	/**
	 * Supplies the area id for likes in startLikeWithArea. While it is null, likes go out with
	 * area "0".
	 */
	protected MixFeedItemBvo mixFeedItemBvo;

	protected ArticleController articleController;

	protected boolean showCommentsOnOpen;
	protected boolean openedFromPush;

	protected String title;

	public LayoutInflater inflater;
	public ZhiyueApplication zhiyueApplication;
	protected ArticleContentTransform contentTransform;

	public ZhiyueModel zhiyueModel;
	protected ImageLoader bitmapLoader;

	public boolean readOnlyMode;
	protected boolean autoLike;

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		PerformanceTracer.beginTracer("ArticleActivityFrame_onCreateImpl");

		zhiyueApplication = (ZhiyueApplication) getApplication();
		zhiyueModel = zhiyueApplication.getModel();
		inflater = getLayoutInflater();
		ActivityInjector.inject(this);

		bitmapLoader = zhiyueApplication.getImageCache();
		contentTransform = zhiyueApplication.getArticleTransform();

		Intent intent = getIntent();

		// The intent flags are read before the card is loaded, so they are set even when the
		// screen then closes for lack of a card.
		showCommentsOnOpen = ArticleIntentParser.isShowCommentsOnOpen(intent);
		openedFromPush = ArticleIntentParser.isOpenedFromPush(intent);
		readOnlyMode = ArticleIntentParser.isReadOnlyMode(intent);
		autoLike = ArticleIntentParser.isAutoLike(intent);

		// Must run before the null check below. Every later step in this method dereferences
		// cardMetaAtom.
		loadAtom(savedInstanceState, intent);

		// 给定的文章对象不完整, 直接退出
		if (cardMetaAtom == null) {
			notice("文章数据不完整");
			finish();
			return;
		}

		// Safe to dereference here only because the null case has already returned.
		applyLinkParams();

		//update current article
		ZhiyueApplication.getInstance().getDataStatistic().setCurrentArticle(ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS,cardMetaAtom.getArticle().getItemId());
		// Any failure in the article or user-stat chain, such as a missing user stat, is printed
		// and ignored. likedState then keeps its default of 0.
		try {
			setLikedState(cardMetaAtom.getArticle().getUserStat().getLiked());
		}catch(Exception e){
			e.printStackTrace();
		}
		PerformanceTracer.endTracer("ArticleActivityFrame_onCreateImpl");
	}

	/**
	 * Copies all six link fields together, or none when linkParam is null, in which case the
	 * defaults stay.
	 */
	private void applyLinkParams() {
		if (cardMetaAtom.linkParam == null)
			return;

		entry=cardMetaAtom.linkParam.entry;
		entryId=cardMetaAtom.linkParam.entryId;
		subEntry=cardMetaAtom.linkParam.subEntry;
		shareEntry=cardMetaAtom.linkParam.shareEntry;
		commentEntry=cardMetaAtom.linkParam.commentEntry;
		atCommentId=cardMetaAtom.linkParam.atCommentId;
	}

	/** Asks before deleting the article itemId (titled subject); callback hears the outcome. */
	protected void requestDeleteArticle(String itemId, String subject, ActionTask.ActionCallback callback) {
		showDeleteConfirm(itemId, subject, callback);
	}

	/**
	 * The hint is the item id passed in by requestDeleteArticle. It goes to ArticleDeleteListener
	 * together with the callback, which runs after the user answers the dialog.
	 */
	protected void showDeleteConfirm(String hint, String subject, final ActionTask.ActionCallback callback) {
		CuttDialog.showDeleteDialog(getActivity(), getLayoutInflater(), 
				getString(R.string.ask_article_delete), subject,
				new ArticleDeleteListener(this, hint, callback));
	}

	/**
	 * The card is read from the "atom" key that onSaveInstanceState writes. If a saved bundle
	 * lacks it, the intent is used, just as on a fresh start.
	 */
	private void loadAtom(Bundle savedInstanceState, Intent intent) {
		if (savedInstanceState != null) {
			// 上次意外中止, 读取保存的Article
			cardMetaAtom = (CardMetaAtom) savedInstanceState.getSerializable("atom");
			if (cardMetaAtom == null) {
				cardMetaAtom = ArticleIntentParser.getCardMetaAtom(intent);
			}
		} else {
			cardMetaAtom = ArticleIntentParser.getCardMetaAtom(intent);
		}
	}


	/** The context the footer and like views are themed and inflated with: this screen. */
	public Context getActivityContext() {
		return this;
	}

	public void showError(int textId) {
		showError(getString(textId));
	}

	protected abstract LikeButtonView getLikeView();

	protected abstract int getImageIndex();

	/**
	 * Resets the footer first and then reapplies the state, so an earlier liked or commented look
	 * does not linger. Only a liked value of exactly 1 shows the liked icon. Any other value
	 * leaves the reset icon.
	 */
	protected void refreshFooter() {
		UserStat userStat = getArticle().getUserStat();
		footerBar.reset();
		if (userStat.getLiked() == 1) {
			footerBar.showLiked();
		}
		if (userStat.isCommented())
			footerBar.showCommented();
		ArticleStat stat = getArticle().getStat();
		footerBar.setLikeCount(stat.getLikeCount());
		footerBar.setCommentCount(stat.getCommentCount());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The key must match the one loadAtom reads back.
		outState.putSerializable("atom", this.cardMetaAtom);
		super.onSaveInstanceState(outState);
	}

	protected void setLikedState(int state) {
		likedState = state;
	}

	/**
	 * For example, if the screen opened with liked 0 and the user liked the article (now 1), the
	 * result is set to 1. If the flag is unchanged, the result is left as it was. The exit
	 * animation is set after super.finish.
	 */
	@Override
	public void finish() {
		if (cardMetaAtom != null) {
			Article article = getArticle();
			// 设置点赞状态返回
			if (article.getUserStat().getLiked() != likedState) {
				this.setResult(1);
			}
		}

		super.finish();
		super.overridePendingTransition(R.anim.fade_in_with_scale, R.anim.push_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes image work that onPause paused.
		if (bitmapLoader != null) {
			bitmapLoader.setPauseWork(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bitmapLoader != null) {
			// Pauses loading before flushing, so nothing new is queued while the cache is written
			// out.
			bitmapLoader.setPauseWork(true);
			bitmapLoader.flushCache();
		}
	}

	/**
	 * Looks up every view at construction time through findViewById. It must therefore be created
	 * after the content view containing R.id.footer is set.
	 */
	protected class FooterBar {

		protected final LikeButtonView likeView;
		protected final ImageButton shareButton;
		protected final CommentActionBar commentView;
		protected final View footerView;

		public FooterBar() {
			footerView = findViewById(R.id.footer);

			View btnContainer = footerView.findViewById(R.id.btn_article_like_container);

			// The app's theme status picks which unliked and liked drawable pair the like button
			// uses: blue, pink, or the default pair for any other status.
			switch (zhiyueApplication.getStatus()) {
				case R.style.cuttThemeStyle_Blue:
					likeView = new LikeButtonView(btnContainer,
							(ImageView) footerView.findViewById(R.id.btn_article_like_image),
							(TextView) footerView.findViewById(R.id.like_num),
							ThemeUtils.getThemedDrawable(getActivityContext(), R.drawable.icon_like_article_blue),
							ThemeUtils.getThemedDrawable(getActivityContext(), R.drawable.icon_liked_article_blue));
					break;
				case R.style.cuttThemeStyle_Pink:
					likeView = new LikeButtonView(btnContainer,
							(ImageView) footerView.findViewById(R.id.btn_article_like_image),
							(TextView) footerView.findViewById(R.id.like_num),
							ThemeUtils.getThemedDrawable(getActivityContext(), R.drawable.icon_like_article_pink),
							ThemeUtils.getThemedDrawable(getActivityContext(), R.drawable.icon_liked_article_pink));
					break;
				default:
					likeView = new LikeButtonView(btnContainer,
							(ImageView) footerView.findViewById(R.id.btn_article_like_image),
							(TextView) footerView.findViewById(R.id.like_num),
							ThemeUtils.getThemedDrawable(getActivityContext(), R.drawable.icon_like_article),
							ThemeUtils.getThemedDrawable(getActivityContext(), R.drawable.icon_liked_article));
					break;
			}

			shareButton = (ImageButton) footerView.findViewById(R.id.footer_share);

			// The comment-count TextView is looked up from the activity root, not from footerView,
			// unlike the other footer views.
			commentView = new CommentActionBar(footerView.findViewById(R.id.btn_article_comment_container),
					(ImageButton) footerView.findViewById(R.id.btn_article_comment_image),
					(TextView) findViewById(R.id.comment_num));
		}

		/**
		 * Uses GONE rather than INVISIBLE, so hidden buttons give up their space in the footer.
		 */
		public void setFooterVisibility(boolean likeVisible, boolean shareVisible, boolean commentVisible) {
			likeView.setVisibility(likeVisible ? View.VISIBLE : View.GONE);
			shareButton.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
			commentView.setVisibility(commentVisible ? View.VISIBLE : View.GONE);
		}
		
		public LikeButtonView getLikeView() {
			return likeView;
		}

		public void setCommentCount(int count) {
			commentView.setCommentCount(count);
		}

		public void showCommented() {
			commentView.onDetach();
		}

		public void setLikeCount(int count) {
			likeView.setLikeCount(count);
		}

		public void showLiked() {
			likeView.showLikedIcon();
		}

		public void reset() {
			likeView.reset();
			commentView.reset();
		}

	}

	/**
	 * 点赞
	 */
	public void onLikeClick(View view) {
		// Passing null with a View argument resolves to the (View, LikeCallback) overload, since a
		// View is not a Context. The click therefore goes through startLikeFromView with no
		// callback.
		onLikeClick(view, null);
	}


	public void onLikeClick(Context context, LikeController.LikeListener likeListener) {
		startLikeWithArea(context, getArticle(), getLikeView(), likeListener);
	}

	public void onLikeClick(Context context, Article article, LikeController.LikeListener likeListener) {
		startLikeWithArea(context, article, getLikeView(), likeListener);
	}

	/**
	 * A new LikeController is built for each like. The area id comes from mixFeedItemBvo's area
	 * description when both are present, and is "0" otherwise.
	 */
	protected void startLikeWithArea(Context context, Article article, LikeButtonView likeButton, LikeController.LikeListener callback) {
		LikeController likeController = new LikeController(context, zhiyueModel, likeButton, callback);
		likeController.likeInArea(article, mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null
				? mixFeedItemBvo.getAreaDesc().getAreaId() : "0");
	}

	public void onLikeClick(View view, ArticleLikeHelper.LikeCallback callback) {
		startLikeFromView(getArticle(), getLikeView(), callback);
	}

	/**
	 * Held separately from cardMetaAtom's article. getArticle never reads this field, so setting
	 * it does not change what the footer and share actions use.
	 */
	Article article;

	public void setArticle(Article article) {
		this.article = article;
	}

	public Article getStoredArticle() {
		return article;
	}

	public void onShareClick(View view) {
		showShareDialog(getArticle());
	}

	public void onCommentClick(View view) {
		openComments(getArticle());
	}

	protected void openCommentsView() {
		openComments(getArticle());
	}

	/**
	 * Dereferences cardMetaAtom without a check, so it may only be called once onCreateImpl has
	 * confirmed the card exists.
	 */
	protected Article getArticle() {
		return cardMetaAtom.getArticle();
	}

	protected int getArticleType() {
		return cardMetaAtom.getArticleType();
	}

	protected Clip getClip() {
		return cardMetaAtom.getClip();
	}

	protected void openComments(Article article) {
		CommentNavigator.openCommentsPage(this, article.getComment(), article.getUserStat(), article.getId(),
				article.getItemId(), article.getStat(), false, 5);
	}

	/**
	 * Created on the first call to showShareDialog and reused after that.
	 */
	ShareChannelManager shareChannelManager;

	/**
	 * The share image is the content image at getImageIndex(), turned into a URL by
	 * contentTransform. When the article has no images, no image URL is set.
	 */
	protected void showShareDialog(Article article) {
		List<ImageInfo> imgInfos = article.getContent().getImageInfos();

		ShareInfo2 shareInfo = new SmsShareInfo("",article.getTitle(), article.getId(), article.getItemId(),
				article.getShareText(), getImageIndex(), article.getShareUrl(),
				imgInfos, null, zhiyueApplication.getAppConfigForCurrent().getShareConfig());
		if (imgInfos != null && !imgInfos.isEmpty()) {
			ImageInfo imgInfo = imgInfos.get(getImageIndex());
			shareInfo.setImageUrl(contentTransform.getImageUrl(imgInfo.getImageId(), imgInfo));
		}

		if (shareChannelManager == null)
			shareChannelManager = new ShareChannelManager(getActivity());

		List<ShareChannel> channels = shareChannelManager.getShareChannels();


		CuttDialog.showPostListDialogFull(zhiyueApplication, getActivity(), inflater, channels,
				shareInfo, 0, getShareCallback(), null, 1, false, "", article.getWeiboShareText());
	}

	/** Hears the server's answer to a share from showShareDialog; none unless a screen gives one. */
	protected ShareHelper.ShareCallback getShareCallback() {
		return null;
	}

	/**
	 * Rebuilds the same share info that showShareDialog built, so the result handler sees the same
	 * title, URL and image as the dialog did.
	 */
	protected void handleShareResult(int requestCode, int resultCode, Intent data, Article article) {

		List<ImageInfo> imgInfos = article.getContent().getImageInfos();

		ShareInfo2 shareInfo = new SmsShareInfo("",article.getTitle(), article.getId(), article.getItemId(),
				article.getShareText(), getImageIndex(), article.getShareUrl(),
				imgInfos, null, zhiyueApplication.getAppConfigForCurrent().getShareConfig());

		if (imgInfos != null && !imgInfos.isEmpty()) {
			ImageInfo imgInfo = imgInfos.get(getImageIndex());
			shareInfo.setImageUrl(contentTransform.getImageUrl(imgInfo.getImageId(), imgInfo));
		}


		ShareAction.onBindResult(requestCode, resultCode, data, getActivity(), shareInfo,
				1, 2, 3);

	}

	protected void startLikeFromView(Article article, LikeButtonView likeView, ArticleLikeHelper.LikeCallback callback) {
		ArticleLikeHelper helper = new ArticleLikeHelper(this, likeView, zhiyueModel);
		// Passes the application's tab-hidden flag along to the like helper.
		helper.like(article, ((ZhiyueApplication) getApplication()).isTabHidden(), callback);
	}

	/** The header with its back button; the more button shows by the intent's choice. */
	protected void initTitleBar() {
		initTitleBar(ArticleIntentParser.hasMoreButton(getIntent()));
	}

	/** The header with its back button; showMore shows the header's more button (header_more). */
	protected void initTitleBar(boolean showMore) {
		// initHeader(true) sets up the header with its back button.
		initHeader(true);
		View more = findViewById(R.id.header_more);
		// Layouts without a more button skip the visibility change.
		if (more != null) {
			more.setVisibility(showMore ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Stores the title and then writes it into header_title.
	 */
	protected void showTitleText(String title) {
		setTitle(title);
		TextView tv = (TextView) findViewById(R.id.header_title);
		tv.setText(title);
	}

	protected void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void setupStatusBar() {
		//如果没有检测到黑色状态栏
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}
		immersionBar = ImmersionBar
				.with(this);
		//设置黑色状态栏，背景白
		immersionBar
				.statusBarColor(R.color.bg_white)      //状态栏背景色
				.statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
				.init();

	}


	/**
	 * Returns "0" both when there is no card and when its id is null or empty. For example, a card
	 * with id "" gives "0".
	 */
	public String getArticleId() {
		if (cardMetaAtom == null) {
			return "0";
		}
		String id = cardMetaAtom.getArticleId();

		return TextUtils.isEmpty(id) ? "0" : id;
	}

	/**
	 * Falls back to "0" at each missing step: no card, no article, or an empty clip id.
	 */
	public String getClipId() {
		if (cardMetaAtom == null) {
			return "0";
		}
		Article article = cardMetaAtom.getArticle();
		if (article == null) {
			return "0";
		}
		String clipId = article.getClipId();

		return TextUtils.isEmpty(clipId) ? "0" : clipId;
	}
	
	
}
