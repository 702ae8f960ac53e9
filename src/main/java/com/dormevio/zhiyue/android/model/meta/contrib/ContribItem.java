/*
 * Models a community post. build creates it from a ContribBvo by copying creator data, content,
 * stats, comments and community info, and attaches an embedded Article when one is present. merge
 * folds newer data for the same id into an existing item. likeNegation toggles the user's like and
 * adjusts the count in step.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.LocationUtils;
import com.dormevio.zhiyue.android.utils.ActivityInjector;

import java.util.List;

/**
 * 社区中的item
 */
public class ContribItem extends ContribMeta implements CommunityItem {
	ArticleStat stat;
	UserStat userStat;
	List<ArticleComment> comments;
	ContribContent content;
	String title;
	int type;
	boolean pin;
	long updateTime;
	String shareUrl;
	String shareText;
	int blocked;
	Article article;

	@Override
	public int getBlocked() {
		return blocked;
	}

	public void setBlocked(int blocked) {
		this.blocked = blocked;
	}

	@Override
	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	/**
	 * Builds a new Article from this item on each call through ArticleBuilder, unlike getArticle.
	 */
	@Override
	public Article toArticle() {
		return ArticleBuilder.make(this);
	}

	/**
	 * Returns the attached article. If there is none, it returns a new minimal Article with only
	 * the id and stat, which is not stored, so each call makes a new one.
	 */
	@Override
	public Article getArticle() {
		if (article != null) {
			return article;
		}
		Article art = new Article();
		art.setId(getId());
		art.setStat(getStat());
		return art;
	}

	public void setArticle(Article article) {
		this.article = article;
	}

	@Override
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public ContribItem(String id, String creater, String creatorName, int type, int createrLevel, String createrName,
			String createrImageId, long createTime, String target, String loc) {
		super(id, creater, creatorName, type, createrLevel, createrName, createrImageId, createTime, target, loc);
	}

	/**
	 * Returns null when the embedded article fails to build; the failure is reported with the
	 * article id, so callers must handle null. Stats are set only when the source has them.
	 */
	public static ContribItem build(ContribBvo bvo, HtmlParserImpl impl, String creatorName, int type,
                                    int createrLevel, String createrName, String createrImageId, int blocked, int cat) {
		ContribItem item = new ContribItem(bvo.getId(), bvo.getCreator(), creatorName, type, createrLevel, createrName,
                createrImageId, bvo.getCreateTime(), bvo.getTarget(), LocationUtils.format(bvo.getLoc()));
		item.setBlocked(blocked);

		// Clears the image id on the source object itself when it has no image.
		if (bvo.getImage() == null) {
			bvo.setImageId(null);
		}
		// The content title is always empty for items built here.
		item.setContent(new ContribContent(bvo.getImages(), bvo.getText(), ""));

		ArticleStatBvo sb = bvo.getStat();
		if (sb != null) {
			item.setStat(new ArticleStat(sb.getViews(), sb.getLikes(), sb.getShares(), sb.getComments(), sb
					.getSubscribe()));
		}

		// The commented flag is true when the source's commented count is nonzero.
		item.setUserStat(new UserStat(bvo.getLike(), false, bvo.getCommented() != 0));

		List<CommentBvo> comments = bvo.getComments();
		if (comments != null) {
			item.setComments(ArticleBuilder.transform(comments));
		}

		item.setCommunityInfo(bvo.getTitle(), bvo.getType(), bvo.isPin(), bvo.getUpdateTime());

		ArticleBvo articleBvo = bvo.getArticle();
		if (articleBvo != null) {

			Article article;
			try {
				article = ArticleBuilder.make(articleBvo, null, impl, cat);
			} catch (Exception e) {
				if (articleBvo != null) {
					ActivityInjector.reportError(articleBvo.getId(), e);
				}
				return null;
			}

			// The embedded article gets the item's stat, replacing whatever the builder set.
			article.setStat(item.getStat());
			item.setArticle(article);
			item.setItemId(articleBvo.getItemId());
		}

		item.setShareUrl(bvo.getShareURL());
		item.setShareText(bvo.getShareText());
		return item;
	}

	/**
	 * 当id相同的时候进行合并
	 */
	public boolean merge(ContribItem another) {
		if (!getId().equals(another.getId())) {
			return false;
		}
		if (another.getContent() != null) {
			setContent(another.getContent());
		}
		if (another.getStat() != null) {
			setStat(another.getStat());
		}
		if (another.getUserStat() != null) {
			setUserStat(another.getUserStat());
		}
		if (another.getComments() != null) {
			setComments(another.getComments());
		}
		if (another.getTitle() != null) {
			setTitle(another.getTitle());
		}
		setType(another.getType());
		setPin(another.isPin());
		setUpdateTime(Math.max(another.getUpdateTime(), getUpdateTime()));

		setBlocked(another.getBlocked());
		return true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPin(boolean pin) {
		this.pin = pin;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setCommunityInfo(String title, int type, boolean pin, long updateTime) {
		this.title = title;
		this.type = type;
		this.pin = pin;
		this.updateTime = updateTime;
	}

	/**
	 * Needs non-null user stats and stats. A liked value of 0 raises the count by one and sets
	 * liked to 1, a value of 1 does the reverse, and any other value changes nothing.
	 */
	public void likeNegation() {
		UserStat userStat = getUserStat();
		ArticleStat stat = getStat();
		switch (userStat.getLiked()) {
		case 0:
			stat.setLikeCount(stat.getLikeCount() + 1);
			userStat.setLiked(1);
			break;
		case 1:
			stat.setLikeCount(stat.getLikeCount() - 1);
			userStat.setLiked(0);
			break;
		}
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public boolean isPin() {
		return pin;
	}

	@Override
	public long getUpdateTime() {
		return updateTime;
	}

	@Override
	public ContribContent getContent() {
		return content;
	}

	public void setContent(ContribContent content) {
		this.content = content;
	}

	@Override
	public ArticleStat getStat() {
		return stat;
	}

	public void setStat(ArticleStat stat) {
		this.stat = stat;
	}

	@Override
	public UserStat getUserStat() {
		return userStat;
	}

	public void setUserStat(UserStat userStat) {
		this.userStat = userStat;
	}

	@Override
	public List<ArticleComment> getComments() {
		return comments;
	}

	public void setComments(List<ArticleComment> comments) {
		this.comments = comments;
	}

	@Override
	public boolean isAdmin() {
		// Admin status comes from the inherited creator role being 1.
		return createrRole == 1;
	}
}
