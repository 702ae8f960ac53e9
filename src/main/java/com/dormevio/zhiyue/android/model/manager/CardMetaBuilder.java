/*
 * Turns server feed responses into the card, clip and article objects that the app shows. Each
 * builder converts raw items with ArticleBuilder and resolves a ClipMeta from one of three places:
 * the metas passed in, the app's clip list held by AppClipManager, or the response itself. It then
 * wraps each result as a CardMeta holding a single atom. In the list builders, an item whose
 * conversion throws is reported where it has an id and then skipped, so one bad item does not
 * abort the page. The page builders return Result or MixFeedResult, which bundle the clip and its
 * next cursor with headlines, subject entries and the built cards or articles.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.api.model.meta.ArticleWithNoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ActivityInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

public class CardMetaBuilder {

	final ArticleManager articleManager;
	final AppClipManager appClipManager;
	final ClipManager clipManager;
	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	/**
	 * Maximum image width in pixels, handed to every ArticleBuilder.make call; it is not final,
	 * but nothing here changes it after construction.
	 */
	int maxArticleImageWidthPixels;

	public CardMetaBuilder(ArticleManager articleManager,
			AppClipManager appClipManager, ClipManager clipManager,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
		super();
		this.articleManager = articleManager;
		this.appClipManager = appClipManager;
		this.clipManager = clipManager;
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * Builds one single-atom card per feed item, pairing its article with a clip. clipMetas may be
	 * null. needImageFilter decides whether the abstract transform reaches ArticleBuilder, and tag
	 * selects which cached Clip the ClipManager returns.
	 */
	public ArrayList<CardMeta> buildCardMetaList(List<FeedItemBvo> feedItems,
			List<ClipMeta> clipMetas, boolean needImageFilter, String tag) {
		// Indexes the supplied metas by item id so each feed item's clip id resolves in one
		// lookup; if two metas share an id, the later one wins.
		HashMap<String, ClipMeta> metasMap = new HashMap<String, ClipMeta>(
				clipMetas != null ? clipMetas.size() : 0);
		if (clipMetas != null) {
			for (ClipMeta clipMeta : clipMetas) {
				metasMap.put(clipMeta.getItemId(), clipMeta);
			}
		}

		// feedItems must not be null, since its size is read here.
		ArrayList<CardMeta> list = new ArrayList<CardMeta>(feedItems.size());
		for (FeedItemBvo feedItemBvo : feedItems) {

			ArticleWithNoteBvo articleWithNoteBvo = feedItemBvo.getArticle();

			Article article;
			try {
				article = ArticleBuilder.make(articleWithNoteBvo,
						needImageFilter ? articleAbstractTransform : null,
						htmlParserImpl, maxArticleImageWidthPixels);
				// A null article drops the item without any report, unlike the exception path
				// below.
				if (article == null) {
					continue;
				}
			} catch (Exception e) {
				// The failure is reported under the article id when one exists, then the item is
				// skipped so the rest of the page still builds.
				if (articleWithNoteBvo != null)
					ActivityInjector.reportError(articleWithNoteBvo.getId(), e);
				continue;
			}

			ClipInfo clipInfo = feedItemBvo.getClip();
			// An item without clip info falls back to the fixed clip id "1001", so the lookups
			// below always have a key.
			if (clipInfo == null) {
				clipInfo = new ClipInfo();
				clipInfo.setClipId("1001");
			}
			// Meta resolution order: first the metas passed in, then the app's clip list, and last
			// a meta built from the ClipInfo itself.
			ClipMeta clipMeta = metasMap.get(clipInfo.getClipId());
			if (clipMeta == null) {
				clipMeta = appClipManager.getAppClips().getClip(
						clipInfo.getClipId());
				if (clipMeta == null) {
					clipMeta = ClipBuilder.build(clipInfo);
				}
			}

			// Reuses the cached Clip for this id and tag when there is one; otherwise it wraps the
			// resolved meta with a null next cursor.
			Clip clip = clipManager.getClip(clipInfo.getClipId(), tag);
			if (clip == null) {
				clip = new Clip(clipMeta, null);
			}
			// Updates the cached clip to the meta just resolved; a null meta never replaces an
			// existing one.
			if (clip.getMeta() != clipMeta && clipMeta != null) {
				clip.setMeta(clipMeta);
			}

			CardMeta cardMeta = new CardMeta(1);
			// The card also carries the raw article as an "article"-typed mix item that links to
			// its item id, alongside the built Article.
			MixFeedItemBvo mix = new MixFeedItemBvo("article",
					articleWithNoteBvo, new LinkBvo("article",
							articleWithNoteBvo.getItemId()));
			CardMetaAtom cardMetaAtom = new CardMetaAtom(
					feedItemBvo.getFeedId(), article, clip, 0, mix);
			cardMeta.add(cardMetaAtom);
			list.add(cardMeta);
		}
		return list;
	}

	/**
	 * Wraps already built articles into single-atom cards that all share the given clip, skipping
	 * null entries; each atom is keyed by the article's item id.
	 */
	public ArrayList<CardMeta> buildCardMetaList(Clip clip,
			ArrayList<Article> articles) throws ApiException, HttpException {

		ArrayList<CardMeta> list = new ArrayList<CardMeta>(articles.size());

		for (Article article : articles) {
			if (article != null) {
				CardMeta cardMeta = new CardMeta(1);
				cardMeta.add(new CardMetaAtom(article.getItemId(), article,
						clip, 0));
				list.add(cardMeta);
			}
		}

		return list;
	}

	/**
	 * Builds a standalone atom that always applies the abstract transform; null input, a null
	 * article or any conversion exception yields null instead of an exception.
	 */
	public CardMetaAtom buildCardMeta(ArticleBvo articleBvo) {
		if (articleBvo != null) {
			Article article;
			try {
				article = ArticleBuilder.make(articleBvo,
						articleAbstractTransform, htmlParserImpl,
						maxArticleImageWidthPixels);
			} catch (Exception e) {
				return null;
			}

			if (article != null) {
				// The clip comes only from the app's clip list, so an unknown clip id leaves the
				// atom without a clip.
				ClipMeta clipMeta = appClipManager.getAppClips().getClip(
						article.getClipId());
				return new CardMetaAtom(article.getItemId(), article,
						clipMeta != null ? new Clip(clipMeta, "") : null, 0);
			}
		}
		return null;
	}

	public CardMetaAtom buildCardMeta(final MixFeedItemBvo mix) {
		return buildCardMeta(mix, null);
	}
	
	/**
	 * With no clip given, an "article" item gets its clip looked up in the app's clip list. In
	 * every other case the item is wrapped together with oldClip as it is, and oldClip may be
	 * null.
	 */
	private CardMetaAtom buildCardMeta(final MixFeedItemBvo mix,final Clip oldClip){
		if (mix != null) {
			if (oldClip == null && StringUtils.equals(mix.getType(), "article")
					&& mix.getArticle() != null) {
				ClipMeta clip = appClipManager.getAppClips().getClip(
						mix.getArticle().getClipId());
				// Writes the found meta, or null, back onto the caller's mix item, so the input
				// object is changed.
				mix.setClipMeta(clip);
				return new CardMetaAtom(mix, clip != null ? new Clip(clip,
						null) : null);
			}else{
				return new CardMetaAtom(mix,oldClip);
			}
		}
		
		return null;
	}

	/**
	 * Builds one clip page: the clip with its next cursor, the built articles, the headlines and
	 * the subject. needImageFilter and tag play the same roles as in buildCardMetaList.
	 */
	public Result buildClipAndArticles(ClipItemPage clipUserItemPage,
			String userId, boolean needImageFilter, String tag) {

		// When the page has no clip info, the meta comes from the clip cached under userId and
		// tag, and it may be null.
		ClipMeta clipMeta = buildClipMeta(clipUserItemPage.getClip(), userId,
				tag);
		String next = clipUserItemPage.getNext();
		Clip clip = new Clip(clipMeta, next);

		List<VoArticleDetail> articleDetails = clipUserItemPage.getArticles();
		ArrayList<String> articleIds = new ArrayList<String>(
				articleDetails != null ? articleDetails.size() : 0);
		ArrayList<Article> articles = new ArrayList<Article>(
				articleDetails != null ? articleDetails.size() : 0);
		if (articleDetails != null) {
			for (VoArticleDetail articleDetail : articleDetails) {
				// Ids are recorded before conversion, so an article that fails and is skipped
				// still has its id collected.
				articleIds.add(articleDetail.getId());
				// Each article gets a fresh ArticleUrl that replaces its old urls. The page-level
				// share score is copied in only when the article's score is 1 and the page has a
				// non-blank value. For example, score 1 with a page value copies it, while score 0
				// leaves the field unset.
				ArticleUrl url = new ArticleUrl();
				if (articleDetail.getShareExtScore() == 1
						&& clipUserItemPage.getUrl() != null
						&& StringUtils.isNotBlank(clipUserItemPage.getUrl().getShareExtScore())) {
					url.setShareExtScore(clipUserItemPage.getUrl()
							.getShareExtScore());
				}
				articleDetail.setUrls(url);
				Article article;
				try {
					article = ArticleBuilder.make(articleDetail,
							needImageFilter ? articleAbstractTransform : null,
							htmlParserImpl, maxArticleImageWidthPixels);

				} catch (Exception e) {
					if (articleDetail != null)
						ActivityInjector.reportError(articleDetail.getId(), e);
					continue;
				}
				articles.add(article);
			}
		}
		// Entries typed "headline" are rebuilt as HeadLine objects
		if (clipUserItemPage.getHeadlines() != null
				&& clipUserItemPage.getHeadlines().size() > 0) {
			// The rebuilt list is stored back on the page object, so the returned Result and the
			// page share the same list.
			ArrayList<HeadLine> headLines = new ArrayList<HeadLine>(clipUserItemPage
					.getHeadlines().size());
			for (HeadLine headLine : clipUserItemPage.getHeadlines()) {
				if (StringUtils.equals(headLine.getType(), "headline")) {
					headLines.add(buildHeadLine(headLine));
				} else {
					headLines.add(headLine);
				}
			}
			clipUserItemPage.setHeadlines(headLines);
		}
		return new Result(clip, articleIds, clipUserItemPage.getHeadlines(),
				articles, clipUserItemPage.getSubject());
	}

	/**
	 * Prefers the clip info from the response. Without it, the method falls back to the meta of
	 * the clip already cached for that id and tag, or returns null.
	 */
	private ClipMeta buildClipMeta(ClipInfo clip, String clipId, String tag) {
		if (clip == null) {
			Clip oldClip = clipManager.getClip(clipId, tag);
			if (oldClip != null) {
				return oldClip.getMeta();
			} else {
				return null;
			}

		} else {
			return ClipBuilder.build(clip);
		}
	}

	/**
	 * Builds a mixed feed page: cards, headlines, subject entries, tag filter info and the search
	 * tip, all tied to one clip that carries the page's next cursor.
	 */
	public MixFeedResult buildClipMixFeed(MixFeedBvo mixFeedBvo,
			String clipId, String tag) {

		ClipMeta clipMeta = buildClipMeta(mixFeedBvo.getClip(), clipId, tag);
		String next = mixFeedBvo.getNext();
		Clip clip = new Clip(clipMeta, next);

		// A null or empty article list falls back to corporates; for example, 0 articles and 3
		// corporates yield up to 3 cards.
		List<MixFeedItemBvo> list = mixFeedBvo.getArticles();
		if (list == null || list.size() == 0) {
			list = mixFeedBvo.getCorporates();
		}
		ArrayList<CardMeta> items = new ArrayList<CardMeta>(list != null ? list
				.size() : 0);
		if (list != null) {
			for (MixFeedItemBvo item : list) {
				CardMeta card = new CardMeta(1);
				// Passing the page clip means every item is wrapped with it, and the app clip
				// lookup is never done here.
				CardMetaAtom atom = buildCardMeta(item,clip);
				if (atom != null) {
					card.add(atom);
					items.add(card);
				}
			}
		}

		List<MixFeedItemBvo> headLines = mixFeedBvo.getHeadlines();
		ArrayList<HeadLine> hs = new ArrayList<HeadLine>(
				headLines != null ? headLines.size() : 0);
		if (headLines != null) {
			for (MixFeedItemBvo head : headLines) {
				// Entries that are not headlines, or headlines with no show value, come back null
				// and are dropped.
				HeadLine h = buildHeadLine(head);
				if (h != null) {
					hs.add(h);
				}
			}
		}

		List<MixFeedItemBvo> subjectList = mixFeedBvo.getSubject();
		ArrayList<MixFeedItemBvo> subject = new ArrayList<MixFeedItemBvo>(
				subjectList != null ? subjectList.size() : 0);
		if (subjectList != null) {
			for (MixFeedItemBvo mixFeedItemBvo : subjectList) {
				// Keeps only non-null entries typed "subject".
				if (mixFeedItemBvo != null
						&& StringUtils.equals(mixFeedItemBvo.getType(),
								"subject")) {
					subject.add(mixFeedItemBvo);
				}
			}
		}

		return new MixFeedResult(clip, hs, subject, items,
				mixFeedBvo.getTagInfos(),mixFeedBvo.getSearchTip());
	}

	/**
	 * Returns a HeadLine only for items typed "headline" that have a show value; anything else,
	 * including null, gives null.
	 */
	public HeadLine buildHeadLine(MixFeedItemBvo head) {
		if (head != null && StringUtils.equals(head.getType(), "headline")) {
			if (head.getShow() != null)
				return new HeadLine(head);
		}
		return null;
	}

	/**
	 * Result of buildClipMixFeed; all fields are fixed at construction except the search tip and
	 * the cached article list, which callers can set afterwards.
	 */
	public static class MixFeedResult {
		final Clip clip;

		final List<HeadLine> headLines;

		final List<MixFeedItemBvo> subject;

		final ArrayList<CardMeta> cardMetas;

		final ClipTagFilterMeta tagInfos;

		private String searchTip;

		MixFeedResult(Clip clip, List<HeadLine> headLines,
				List<MixFeedItemBvo> subject, ArrayList<CardMeta> cardMetas,
				ClipTagFilterMeta tagInfos, String searchTip) {
			super();
			this.clip = clip;
			this.headLines = headLines;
			this.subject = subject;
			this.cardMetas = cardMetas;
			this.tagInfos = tagInfos;
			this.searchTip = searchTip;
		}

		public Clip getClip() {
			return clip;
		}

		public List<HeadLine> getHeadLines() {
			return headLines;
		}

		public ArrayList<CardMeta> getCardMetas() {
			return cardMetas;
		}

		public List<MixFeedItemBvo> getSubject() {
			return subject;
		}

		public ClipTagFilterMeta getTagInfos() {
			return tagInfos;
		}

		/**
		 * The builder never fills this field; only setCacheArticle assigns it.
		 */
		List<MixFeedItemBvo> cacheArticle;

		public List<MixFeedItemBvo> getCacheArticle() {
			return cacheArticle;
		}

		public void setCacheArticle(List<MixFeedItemBvo> cacheArticle) {
			this.cacheArticle = cacheArticle;
		}

		public String getSearchTip() {
			return searchTip;
		}

		public void setSearchTip(String searchTip) {
			this.searchTip = searchTip;
		}
		
		
	}

	/**
	 * Result of buildClipAndArticles; the clip, headlines and articles are fixed, and only the
	 * subject can be replaced after building.
	 */
	public static class Result {
		final Clip clip;

		final List<HeadLine> headLines;

		final ArrayList<Article> articles;

		List<MixFeedItemBvo> subject;

		Result(Clip clip, ArrayList<String> ids, List<HeadLine> headLines,
				ArrayList<Article> articles, List<MixFeedItemBvo> subject) {
			super();
			this.clip = clip;
			this.headLines = headLines;
			this.articles = articles;
			this.subject = subject;
		}

		public List<MixFeedItemBvo> getSubject() {
			return subject;
		}

		public void setSubject(List<MixFeedItemBvo> subject) {
			this.subject = subject;
		}

		public ArrayList<Article> getArticles() {
			return articles;
		}

		public List<HeadLine> getHeadLines() {
			return headLines;
		}

		public Clip getClip() {
			return clip;
		}

	}

}
