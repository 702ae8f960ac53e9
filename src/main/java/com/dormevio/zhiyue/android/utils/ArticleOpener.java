package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Opens articles from anywhere in the app. Opening by id loads the article's detail in the
 * background (ArticleDetailLoader) and then shows the detail page; loadArticle only loads the
 * Article and hands it to a callback.
 */
public class ArticleOpener {

	/**
	 * Told when an article is about to open, so the caller can do its own step.
	 */
	public interface ActionCallback {
		void onAction();
	}

	/**
	 * Reads the detail page's answer.
	 */
	public static class ArticleParser {
		public TabloidArticleBean parseTabloidArticle(String json) throws Exception {
			return JsonParser.parse(json, TabloidArticleBean.class);
		}
	}

	final Activity activity;
	final ZhiyueApplication instance;
	final ArticleParser articleParser = new ArticleParser();
	final boolean featureEnabled;
	CardMetaAtom.LinkParam linkParam;
	MixFeedItemBvo feedItem;
	Object options;
	ActionCallback actionCallback;

	public ArticleOpener(Activity activity) {
		this(activity, true);
	}

	public ArticleOpener(Activity activity, boolean featureEnabled) {
		this.activity = activity;
		this.instance = ZhiyueApplication.getInstance();
		this.featureEnabled = featureEnabled;
	}

	public ArticleOpener(Activity activity, CardMetaAtom.LinkParam linkParam) {
		this(activity);
		this.linkParam = linkParam;
	}

	public ArticleOpener(Activity activity, MixFeedItemBvo feedItem) {
		this(activity);
		this.feedItem = feedItem;
	}

	/**
	 * options are the feed's item options, or an ActionCallback told before the article opens.
	 */
	public ArticleOpener(Activity activity, MixFeedItemBvo feedItem, Object options) {
		this(activity, feedItem);
		this.options = options;
		if (options instanceof ActionCallback)
			this.actionCallback = (ActionCallback) options;
	}

	public ArticleOpener(Activity activity, ActionCallback actionCallback) {
		this(activity);
		this.actionCallback = actionCallback;
	}

	public void setLinkParam(CardMetaAtom.LinkParam linkParam) {
		this.linkParam = linkParam;
	}

	public CardMetaAtom.LinkParam getLinkParam() {
		return linkParam;
	}

	public MixFeedItemBvo getFeedItem() {
		return feedItem;
	}

	/**
	 * Loads the article with this id and opens its detail page; fromLink tells the page it was
	 * reached through a link. A blank id opens nothing.
	 */
	public void openArticle(String articleId, boolean fromLink, int type) {
		if (StringUtils.isBlank(articleId) || activity == null)
			return;
		if (actionCallback != null)
			actionCallback.onAction();
		new ArticleDetailLoader(this, articleId, fromLink, articleId).execute();
	}

	public void openArticle(String articleId) {
		openArticle(articleId, false, 0);
	}

	public void openArticle(String articleId, boolean fromLink, int type, int position, boolean immersive) {
		openArticle(articleId, fromLink, type);
	}

	public void showArticle(String articleId, boolean fromLink, int type, int position, boolean immersive) {
		openArticle(articleId, fromLink, type, position, immersive);
	}

	public void openArticle(String articleId, boolean fromLink, int type, int position, boolean immersive,
			String floor) {
		openArticle(articleId, fromLink, type);
	}

	public void openArticle(ArticleBvo article, int position) {
		if (article != null)
			openArticle(article.getId(), false, 0);
	}

	public void openArticleDirectly(ArticleBvo article) {
		if (article != null)
			openArticle(article.getId(), false, 0);
	}

	public void open(String articleId) {
		openArticle(articleId, false, 0);
	}

	public void open(String articleId, boolean fromLink, int type) {
		openArticle(articleId, fromLink, type);
	}

	public void open(String itemId, boolean fromLink, int type, int position, boolean immersive) {
		openArticle(itemId, fromLink, type);
	}

	public void open(Article article) {
		if (article != null)
			openArticle(article.getId(), false, 0);
	}

	public void open(VoArticleDetail detail, int listType) {
		if (detail != null)
			openArticle(detail.getId(), false, listType);
	}

	public void openDirect(VoArticleDetail detail) {
		if (detail != null)
			openArticle(detail.getId(), false, 0);
	}

	public void openByItemId(String itemId) {
		openArticle(itemId, false, 0);
	}

	/**
	 * A push about a ticket (tiid) opens the article it belongs to.
	 */
	public void openByTiid(String tiid, String articleId) {
		openArticle(articleId, false, 1);
	}

	public void openByTiid(String tiid, String articleId, boolean fromLink) {
		openArticle(articleId, fromLink, 1);
	}

	public void openJob(String jobId) {
		openArticle(jobId, false, 0);
	}

	public void loadArticle(String articleId) {
		openArticle(articleId, false, 0);
	}

	/**
	 * Loads the article with this item id (again from the server when reload is set) in the
	 * background and hands the Article, or the error, to callback.
	 */
	public void loadArticle(final String itemId, final boolean reload, final int naviSize,
			AsyncQueryTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Article>() {
			@Override
			public Article run() throws Exception {
				ZhiyueModel model = instance.getModel();
				String json = model.getArticleDetailJSONFromItemId(itemId, reload, naviSize);
				return build(json);
			}
		}, callback);
	}

	/**
	 * Loads the article with this id in the background and hands the Article to callback.
	 */
	public void open(final String articleId, AsyncQueryTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Article>() {
			@Override
			public Article run() throws Exception {
				String json = instance.getModel().getArticleDetailJSONFromId(articleId, false, 0);
				return build(json);
			}
		}, callback);
	}

	Article build(String json) throws Exception {
		ArticleBvo bvo = JsonParser.parse(json, ArticleBvo.class);
		if (bvo == null)
			return null;
		return ArticleBuilder.make(bvo, null, instance.getHtmlParserImpl(), instance.getModel().getMaxArticleImageWidth());
	}
}
