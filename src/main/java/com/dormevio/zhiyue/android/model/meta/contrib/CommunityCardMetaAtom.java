/*
 * Adapts a CardMetaAtom holding an article and a clip to the CommunityItem interface. Almost every
 * getter reads from the wrapped article. The one ContribContent is built once in the constructor
 * from the article's images, summary and title. Creator-related getters fall back to a default
 * value when the article has no creator UserInfo.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.util.List;

/**
 * 社区中显示的卡片条目
 */
public class CommunityCardMetaAtom extends CardMetaAtom implements CommunityItem {

	ContribContent content;

	public CommunityCardMetaAtom() {
	}

	/**
	 * Builds the content once. The summary stays empty for cat 2 or 3; otherwise it is the trimmed
	 * article summary, or empty when that is null. Summary and title are captured at construction,
	 * so later edits to the article's text are not reflected.
	 */
	public CommunityCardMetaAtom(String atomId, Article article, Clip clip) {
		super(atomId, article, clip, 3);
		String summary = "";
		if (article.getCat() != 2 && article.getCat() != 3) {
			summary = super.getArticle().getContent().getSummary() == null ?"":  super.getArticle().getContent().getSummary().trim();
		}
		content = new ContribContent(super.getArticle().getContent().getImageInfos(), summary, super.getArticle().getTitle());
	}

	/**
	 * Builds a new community atom from the id, article and clip of any CardMetaAtom.
	 */
	public static CommunityCardMetaAtom build(CardMetaAtom atom) {
		return new CommunityCardMetaAtom(atom.getAtomId(), atom.getArticle(), atom.getClip());
	}

	@Override
	public String getCreater() {
		return super.getArticle().getCreater();
	}

	@Override
	public String getItemId() {
		return super.getArticle().getItemId();
	}

	@Override
	public String getId() {
		return super.getArticle().getId();
	}

	/**
	 * Falls back to the article's source name when there is no creator.
	 */
	@Override
	public String getCreaterName() {
		UserInfo userInfo = super.getArticle().getCreator();
		if (userInfo == null) {
			return super.getArticle().getSourceName();
		}
		return userInfo.getName();
	}

	@Override
	public String getCreaterImageId() {
		UserInfo userInfo = super.getArticle().getCreator();
		if (userInfo == null) {
			return null;
		}
		return userInfo.getAvatar();
	}

	@Override
	public int getCreaterLevel() {
		UserInfo userInfo = super.getArticle().getCreator();
		if (userInfo == null) {
			return 0;
		}
		return userInfo.getLevel();
	}

	/**
	 * Creation time and update time both report the article time.
	 */
	@Override
	public long getCreateTime() {
		return super.getArticle().getArticleTime();
	}

	@Override
	public int getBlocked() {
		UserInfo userInfo = super.getArticle().getCreator();
		if (userInfo == null) {
			return 0;
		}
		return userInfo.getBlocked();
	}

	@Override
	public String getShareText() {
		return super.getArticle().getShareText();
	}

	@Override
	public Article toArticle() {
		return super.getArticle();
	}

	@Override
	public String getShareUrl() {
		return super.getArticle().getShareUrl();
	}

	@Override
	public String getTitle() {
		return super.getArticleTitle();
	}

	@Override
	public int getType() {
		return super.getArticle().getType();
	}

	@Override
	public long getUpdateTime() {
		return super.getArticle().getArticleTime();
	}

	@Override
	public ContribContent getContent() {
		return content;
	}

	@Override
	public ArticleStat getStat() {
		return super.getArticle().getStat();
	}

	@Override
	public UserStat getUserStat() {
		return super.getArticle().getUserStat();
	}

	@Override
	public List<ArticleComment> getComments() {
		return super.getArticle().getComment();
	}

	/**
	 * Writes the comments through to the wrapped article.
	 */
	public void setComments(List<ArticleComment> comments) {
		super.getArticle().setComment(comments);
	}

	@Override
	public boolean isAdmin() {
		UserInfo userInfo = super.getArticle().getCreator();
		if (userInfo == null) {
			return false;
		}
		return userInfo.isAdmin();
	}

	@Override
	public String getRoleTitle() {
		UserInfo userInfo = super.getArticle().getCreator();
		if (userInfo == null) {
			return null;
		}
		return userInfo.getRoleTitle();
	}

	/**
	 * Location and target are always empty strings for card items.
	 */
	@Override
	public String getLoc() {
		return "";
	}

	@Override
	public String getTarget() {
		return "";
	}

}
