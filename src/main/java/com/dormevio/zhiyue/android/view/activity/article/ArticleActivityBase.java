/*
 * Base for the article reading screen. onCreateImpl sets the layout, and loadArticleData builds
 * the header, note, author, comment and footer holders. bindArticle then fills them from the
 * shared cardMetaAtom, and onCreateImpl appends any related-article lists. The holders are inner
 * classes that read the activity's views and cardMetaAtom, so they must be built before
 * bindArticle runs. Comment results arrive through onActivityResult and are written back onto the
 * article. onPause redraws the comment section from that article, and finish hands the new
 * comments and count to the caller in the result intent.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.RelatedArticle;
import com.dormevio.zhiyue.android.api.model.meta.RelatedArticleList;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.commen.BaseCommentView;
import com.dormevio.zhiyue.android.view.commen.CommentItemRenderer;
import com.dormevio.zhiyue.android.view.commen.CommentSection;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * 文章浏览页面。
 */
public abstract class ArticleActivityBase extends ArticleActivityView {

	/** Which of the footer's three buttons show (like, comment, share); all by default. */
	protected boolean footerFirstShown = true;
	/**
	 * These flags are read only in the FooterHolder constructor, so a subclass must set them
	 * before loadArticleData creates the footer.
	 */
	protected boolean footerSecondShown = true;
	protected boolean footerThirdShown = true;

	/**
	 * 修改字号的操作Dialog
	 */
	protected FontSizeDialog fontSizeDialog;

	/**
	 * 文章信息holder
	 */
	protected ArticleActivityBase.ArticleHeaderHolder headerHolder = null;

	/**
	 * 文章留言holder
	 */
	protected NoteHolder noteHolder = null;

	/**
	 * 文章作者信息holder
	 */
	protected UserInfoHolder userInfoHolder = null;

	/**
	 * 文章评论holder
	 */
	protected ArticleActivityBase.CommentHolder commentHolder = null;

	/**
	 * 评论列表使用，在onPause时回收
	 */
	protected ArticleCommentListener requestManager = new ArticleCommentListener();

	/**
	 * 文章是否已被删除
	 */
	boolean deleted = false;

	/**
	 * 是否已评论
	 */
	private boolean commented = false;

	/**
	 * 最新的评论列表
	 */
	List<ArticleComment> comments = null;

	/**
	 * 评论总数
	 */
	int commentCount = 0;

	/**
	 * 标记数据是否有变化
	 */
	boolean changed = false;

	/**
	 * fontSizeDialog is built in loadArticleData through initFontSizeDialog, so this relies on
	 * article data having loaded.
	 */
	public void onFontsizeClick(View v) {
		fontSizeDialog.show();
	}

	public void onFinishClick(View v) {
		finish();
	}

	/**
	 * 响应原文链接点击
	 */
	public void onLinkClick(View v) {
		// Without a bound card there is no article URL to open; the page shows the card's article
		// title and URL.
		if (null == cardMetaAtom)
			return;
		WebPageLauncher.open(this, cardMetaAtom.getArticleTitle(),
				cardMetaAtom.getArticle().getUrl(), false, true, null, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 1 to 3 are all passed to handleShareResult with the current article; code
		// 5 carries a comment list back; any other code is ignored.
		switch (requestCode) {

		case 1:
		case 2:
		case 3:
			handleShareResult(requestCode, resultCode, data, getArticle());
			break;

		// The comment list is not in the intent itself; the intent holds an id under which
		// ZhiyueBundle keeps the list, read here with peek.
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				// 取出传递的评论结果
				long listId = data.getLongExtra("bundle_comment_list", 0l);
				comments = (List<ArticleComment>) ZhiyueBundle.getInstance()
						.peek(listId);

				// A null or empty list changes nothing, so the commented flag stays false and
				// finish adds no comment extras.
				if (comments != null && comments.size() > 0) {
					data.getStringExtra("article_id");

					// 当前文章赋值
					if (null == cardMetaAtom)
						return;

					// 更新评论总数
					ArticleStat stat = cardMetaAtom.getArticle().getStat();
					// The count defaults to the article's stored comment count, or 0 without
					// stats. The list and count are then saved on the article so that
					// refreshComments in onPause and finish see the new values.
					commentCount = data.getIntExtra("bundle_comment_count",
							stat != null ? stat.getCommentCount() : 0);
					commentHolder.setComments(commentCount, comments, true);
					this.footerBar.setCommentCount(commentCount);

					this.cardMetaAtom.getArticle().setComment(comments);
					if (stat != null)
						stat.setCommentCount(commentCount);

					// Makes finish return result 5 with the comment list, count and article id.
					commented = true;
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		Logger.d("ArticleActivityBase", "onPause(), cancel all");
		// Releases the comment list's pending requests. The section is then redrawn from the
		// article's stored comments; commentHolder is null when loadArticleData returned early.
		requestManager.recycle();
		if (commentHolder != null)
			commentHolder.refreshComments();
		super.onPause();
	}

	@Override
	public void finish() {
		Logger.d("ArticleActivityBase", "finish()");

		// Result code comes from two flags: deleted and changed gives 4, deleted alone gives 2,
		// and changed alone gives 3.
		if (deleted) {
			if (changed) {
				// deleted, changedData
				setResult(4);
			} else {
				// deleted, not changedData
				setResult(2);
			}
		} else {
			if (changed) {
				// not deleted, changedData
				setResult(3);
			}

			// When changed and commented are both true, this later setResult replaces 3 with 5.
			// The comment list goes into ZhiyueBundle again and only its id travels in the intent.
			if (commented) {
				Intent data = new Intent();
				data.putExtra("BUNDLE_COMMENT_LIST",
						ZhiyueBundle.getInstance().put(comments));
				data.putExtra("BUNDLE_COMMENT_COUNT", commentCount);
				data.putExtra("ARTICLE_ID", this.getArticle().getId());
				setResult(5, data);
			}

		}
		super.finish();
	}

	/**
	 * Holds the title, date and source views. All three stay hidden until bindMeta gets a non-null
	 * meta.
	 */
	protected class ArticleHeaderHolder {

		final TextView titleView;
		final TextView dateView;
		final TextView sourceView;

		private ArticleHeaderHolder() {
			dateView = (TextView) findViewById(R.id.publish_date);
			titleView = (TextView) findViewById(R.id.article_title_field);
			sourceView = (TextView) findViewById(R.id.article_source);
			hide();
		}

		public void bindMeta(ArticleMeta am) {
			if (am != null) {
				dateView.setText(DateUtils.formatTime(am.getArticleTime()));
				titleView.setText(am.getTitle());
				sourceView.setText(am.getSourceName());
				showViews();
				
				// Articles with a creator show the author block instead, so the source line is
				// hidden again after showViews.
				if(am.getCreator()!=null){
					sourceView.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * 隐藏所有内容
		 */
		private void hide() {
			dateView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			sourceView.setVisibility(View.GONE);
		}

		/**
		 * 显示所有内容
		 */
		private void showViews() {
			dateView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			sourceView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the note text under the article. showName, taken from the application setting, decides
	 * whether the author's name may appear at all.
	 */
	protected class NoteHolder {

		final View noteField;
		final TextView noteNameView;
		final TextView noteTextView;

		final boolean showName;

		private NoteHolder(boolean showName) {
			this.showName = showName;
			noteField = findViewById(R.id.owner_field);
			noteNameView = (TextView) findViewById(R.id.ownerName);
			noteTextView = (TextView) findViewById(R.id.ownerComment);
			hide();
		}

		/**
		 * A null note, or one with null or empty text, leaves the block hidden as the constructor
		 * left it. The name gets a full-width colon suffix, for example "Lee" becomes "Lee：".
		 */
		public void bindNote(ArticleNote nt, Bitmap avatar, UserInfo creator) {
			if (nt != null && nt.getNoteText() != null
					&& nt.getNoteText().length() > 0) {
				noteTextView.setText(nt.getNoteText());
				if (nt.getNoteUserName() != null) {
					noteNameView.setText(nt.getNoteUserName() + "：");
				}
				showViews();
				// The name is hidden when it matches the article creator's name, since the author
				// block already shows it.
				if (creator != null) {
					if (StringUtils.equals(creator.getName(), nt.getNoteUserName())) {
						noteNameView.setVisibility(View.GONE);
					}
				}
			}
		}

		private void hide() {
			noteField.setVisibility(View.GONE);
			noteNameView.setVisibility(View.GONE);
			noteTextView.setVisibility(View.GONE);
		}

		private void showViews() {
			noteField.setVisibility(View.VISIBLE);
			if (showName) {
				noteNameView.setVisibility(View.VISIBLE);
			}
			noteTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Wraps the comment section. It needs cardMetaAtom set when built, because its constructor
	 * reads the article's creator id.
	 */
	protected class CommentHolder {

		final CommentSection commentSection;

		final BaseCommentView commentItemView;
		final ArticleActivityBase outer = ArticleActivityBase.this;

		private CommentHolder() {
			// read resource
			View view = findViewById(R.id.comment);

			ArticleBaseClickListener listener = new ArticleBaseClickListener(
					this, ArticleActivityBase.this);

			// The author id goes to the item renderer; it is empty when the article or its creator
			// is missing.
			String authorId = (cardMetaAtom.getArticle() != null
					&& cardMetaAtom.getArticle().getCreator() != null) ? cardMetaAtom
					.getArticle().getCreator().getUserId() : "";

			// init comment item renderer
			commentItemView = new CommentItemRenderer(
					ArticleActivityBase.this,
					zhiyueModel, bitmapLoader, requestManager, inflater,
					authorId);

			// comment section
			commentSection = new CommentSection(commentItemView, view, listener);
			commentSection.setMoreClickListener(listener);

			hide();
		}

		public void setComments(int commentCount,
				List<ArticleComment> comments, boolean reload) {
			// Passes the total and the list to the section; the reload flag is not consulted here.
			commentSection.bindWithTotal(commentCount, comments);
		}

		private void hide() {
			commentSection.hide();
		}

		/**
		 * Rebinds from the article's stored comment list, which onActivityResult keeps up to date.
		 */
		public void refreshComments() {
			commentSection.bindTopComments(cardMetaAtom.getArticle().getComment());
		}
	}

	/**
	 * Author block with name, level, avatar and location. It is hidden until bindUser gets a
	 * non-null author, which also makes the block clickable.
	 */
	protected class UserInfoHolder {

		final View userInfoLayout;
		final TextView name;
		final TextView levelView;
		final ImageView avatarView;
		final TextView locationView;
		final ArticleActivityBase articleActivity = ArticleActivityBase.this;

		private UserInfoHolder() {
			userInfoLayout = findViewById(R.id.lay_user_info);
			name = (TextView) findViewById(R.id.creatorName);
			levelView = (TextView) findViewById(R.id.creatorLevel);
			avatarView = (ImageView) findViewById(R.id.creatorAvatar);
			locationView = (TextView) findViewById(R.id.creatorLoc);
			hide();
		}

		public void bindUser(UserInfo author) {
			if (author != null) {
				if (author.getName() != null) {
					name.setText(author.getName());
				}

				// A non-blank role title wins. Otherwise the level number is put into the
				// level_text string resource.
				levelView.setText(StringUtils.isNotBlank(author
						.getRoleTitle()) ? author.getRoleTitle()
						: String.format(
								getString(R.string.level_text),
								String.valueOf(author.getLevel())));
				if (StringUtils.isNotBlank(author.getAvatar())) {
					bitmapLoader.displayImage(author.getAvatar(), 0, 0, avatarView);
				}

				final String areaName = author.getRegion() != null ? author
						.getRegion().getName()
						: "";

				// City mode shows the big-city area name. Otherwise the region name is used; the
				// two listed placeholder names become empty, and a non-blank address is added in
				// brackets. For example, region "East" with address "Gate 3" gives "East(Gate 3)",
				// and a placeholder region with the same address gives "(Gate 3)". A missing or
				// blank region gives an empty text.
				if (zhiyueModel.isCity()) {
					locationView.setText(author.getBigcityAreaName());
				} else if (author.getRegion() != null
						&& StringUtils.isNotBlank(author.getRegion().getName())) {
					// 过滤地址字符串
					String regionName = areaName;
					if ("未选地区".equals(regionName) || "未选小区".equals(regionName)) {
						regionName = "";
					}
					if (StringUtils.isNotBlank(author.getAddr()))
						regionName += "(" + author.getAddr() + ")";
					locationView.setText(regionName);
				} else {
					locationView.setText("");
				}
				userInfoLayout.setOnClickListener(new AuthorClickListener2(
						this, author));

				showViews();
			}
		}

		/**
		 * post cpc click status
		 */
		public void postCpcState(Activity activity) {
			// Reports a click only when a sticky CpcEvent exists and its item id equals the
			// current article's item id. Any exception, such as a null item id on the article, is
			// logged and not thrown.
			try {
				// check sticky event
				CpcEvent cpcParameters = EventBus.getDefault()
						.getStickyEvent(CpcEvent.class);
				if (cpcParameters == null) {
					Logger.d("ArticleActivityBase",
							"postCpcState cpcParameters is null");
					return;
				}

				Logger.d("ArticleActivityBase",
						"postCpcState cpcParameters  AdId : "
								+ cpcParameters.getAdId() + "   ArticleId: "
								+ cpcParameters.getArticleId()
								+ "    ItemId: "
								+ cpcParameters.getItemId());

				// check current atom
				if (cardMetaAtom.getArticle() == null) {
					Logger.d("ArticleActivityBase",
							"postCpcState article is null ");
					return;
				}

				Logger.d("ArticleActivityBase",
						"postCpcState curAtom "
								+ " ArticleId: "
								+ cardMetaAtom.getArticle().getId()
								+ "    ItemId: "
								+ cardMetaAtom.getArticle().getItemId());

				// check id equals
				if (cardMetaAtom.getArticle().getItemId()
						.equals(cpcParameters.getItemId())) {
					zhiyueModel.dataCpcState(
							activity,
							cpcParameters.getAdId(),
							cpcParameters.getClipId(),
							"4",
							"article",
							new com.okhttplib.a.CallbackOk<>()
					);
				}
			} catch (Exception e) {
				Logger.e("ArticleActivityBase", "postCpcState error ", e);
			}
		}

		/**
		 * 隐藏所有内容
		 */
		private void hide() {
			userInfoLayout.setVisibility(View.GONE);
			name.setVisibility(View.GONE);
			levelView.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
			locationView.setVisibility(View.GONE);
		}

		/**
		 * 显示所有内容
		 */
		private void showViews() {
			userInfoLayout.setVisibility(View.VISIBLE);
			name.setVisibility(View.VISIBLE);
			levelView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.VISIBLE);
			locationView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Footer bar with the three standard buttons plus an optional more button.
	 */
	protected class FooterHolder extends ArticleActivityFrame.FooterBar {

		ImageButton moreButton;

		FooterHolder() {
			super();
			setFooterVisibility(ArticleActivityBase.this.footerFirstShown,
					ArticleActivityBase.this.footerSecondShown,
					ArticleActivityBase.this.footerThirdShown);
			// 没有任何可用按钮时隐藏底部栏
			if (!(initMoreButton() | ArticleActivityBase.this.footerFirstShown
					| ArticleActivityBase.this.footerSecondShown
					| ArticleActivityBase.this.footerThirdShown)) {
				ArticleActivityBase.this.findViewById(R.id.footer).setVisibility(
						View.GONE);
			}
		}

		/**
		 * Returns whether the more button is shown, as decided by the launching intent; the result
		 * feeds the footer-hiding test.
		 */
		private boolean initMoreButton() {
			moreButton = (ImageButton) ArticleActivityBase.this
					.findViewById(R.id.footer_more);
			if (!ArticleIntentParser.hasMoreButton(ArticleActivityBase.this
					.getIntent())) {
				moreButton.setVisibility(View.GONE);
				return false;
			}
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setOnClickListener(new FooterMoreClickListener(this));
			return true;
		}
	}

	/**
	 * 主体加载流程
	 */
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		// The layout must be set before the title bar, content views and holders look up their
		// views.
		super.onCreateImpl(savedInstanceState);

		// init view
		setContentView(R.layout.article_standard);
		super.initTitleBar();
		// set title text
		showTitleText(ArticleIntentParser.parseTitle(getIntent()));

		// init content views
		super.initView(findViewById(R.id.article_root));

		// load article data
		loadArticleData(cardMetaAtom);

		// 生成css资源样式
		try {
			// A failure to write the CSS file is only printed, so the page still loads.
			zhiyueApplication.getCssManager().genLocalCssFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 显示相关文章列表
		showRelatedArticles();
	}

	/**
	 * Stops without showing anything when there is no card, no article, or no related groups.
	 */
	private void showRelatedArticles() {
		if (null == cardMetaAtom)
			return;

		Article article = cardMetaAtom.getArticle();
		if (null == article)
			return;

		final List<RelatedArticleList> relateds = article.getRelated();
		if (null == relateds || relateds.isEmpty())
			return;

		ViewGroup content = (ViewGroup) findViewById(R.id.relateds);
		content.setVisibility(View.VISIBLE);

		final LayoutInflater inflater = getLayoutInflater();

		// Each group inflates its own list view. A group with no items is skipped and never added
		// to the container.
		for (RelatedArticleList list : relateds) {
			ViewGroup lv = (ViewGroup) inflater.inflate(
					R.layout.article_related, null);

			final List<RelatedArticle> relatedArticles = list.getItems();
			if (null == relatedArticles || relatedArticles.isEmpty()) {
				lv.setVisibility(View.GONE);
				continue;
			}

			((TextView) lv.findViewById(R.id.related_list_head))
					.setText(list.getTitle());

			content.addView(lv);

			for (RelatedArticle rArticle : relatedArticles) {

				View item = inflater.inflate(R.layout.article_related_item,
						null);

				((TextView) item.findViewById(R.id.comment_text))
						.setText(rArticle.getTitle());

				// The picture hint stays visible only for items whose action is not 0.
				if (rArticle.getAction() == 0)
					item.findViewById(R.id.pic_hint_text).setVisibility(
							View.GONE);

				lv.addView(item);

				// Each item is followed by a one-pixel divider, including the last one in a group.
				ImageView divider = new ImageView(getApplicationContext());
				divider.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				divider.setImageResource(R.color.shape_border);
				lv.addView(divider);

				item.setOnClickListener(new RelatedArticleClickListener(this,
						article, rArticle));
			}
		}
	}

	/**
	 * The saved font-size script picks the initially selected index, and the dialog is built with
	 * a base size of 50.
	 */
	private void initFontSizeDialog() {
		FontSizeDialog.init(this);
		String fontSizeScript = zhiyueApplication.getAppSettings().getArticleFontSizeScript();
		Logger.d("ArticleActivityBase", "articleFontSizeScript = "
				+ fontSizeScript);
		int selectedIndex = FontSizeDialog.getSelectedIndex(fontSizeScript);
		Logger.d("ArticleActivityBase", "selectedIndex = " + selectedIndex);
		fontSizeDialog = new FontSizeDialog.Builder(this)
				.setOnSelectListener(new FontSizeSelectListener(this))
				.setOnChangeListener(new FontSizeChangeListener(this))
				.setDialogListener(new TextSizeDialogListener(this)).setBaseSize(50)
				.setSelectedIndex(selectedIndex).build();
	}

	@Override
	public void onDestroy() {
		// Recycles the bitmaps under article_root once the activity is torn down.
		super.onDestroy();

		// 释放所有Bitmap资源
		BitmapRecycler.recycle(findViewById(R.id.article_root));
	}

	/**
	 * 显示文章数据
	 */
	protected boolean loadArticleData(CardMetaAtom atom) {
		// Returns false and creates nothing when no card is bound. The holders and fontSizeDialog
		// then stay null.
		if (cardMetaAtom == null) {
			return false;
		}

		initFontSizeDialog();

		noteHolder = new NoteHolder(zhiyueApplication.isShowNoteName());

		userInfoHolder = new UserInfoHolder();

		commentHolder = new CommentHolder();

		footerBar = new FooterHolder();

		headerHolder = new ArticleHeaderHolder();

		// Every holder and the footer must exist before this call, because bindArticle uses all of
		// them.
		bindArticle(cardMetaAtom, null, false);

		// 正文为空时加载文章内容
		if (cardMetaAtom.getArticle().isContentEmpty()) {
			ArticleOpener api = new ArticleOpener(getActivity());
			ArticleLoadCallback callback = new ArticleLoadCallback(
					this);
			api.loadArticle(cardMetaAtom.getArticle().getItemId(), false, 0, callback);
		}

		return true;
	}

	/**
	 * bind article to UI
	 */
	protected void bindArticle(CardMetaAtom atom, Bitmap icon, boolean reload) {
		// The field is replaced even when atom is null, and a null atom leads to the error message
		// below.
		this.cardMetaAtom = atom;

		if (atom != null) {
			Article a = atom.getArticle();

			noteHolder.bindNote(atom.getNote(), icon, a.getCreator());
			ArticleStat stat = a.getStat();

			// 作者信息
			userInfoHolder.bindUser(a.getCreator());
			headerHolder.bindMeta(a);

			// Content is set before the comments and footer refresh. The comment count falls back
			// to 0 when the article has no stats.
			contentViews.setContent(a, a.getContent());

			// 评论
			commentHolder.setComments(stat != null ? stat.getCommentCount()
					: 0, a.getComment(), reload);

			// 底部菜单
			this.refreshFooter();
		} else {
			showError(R.string.error_article_data);
		}
	}
}
