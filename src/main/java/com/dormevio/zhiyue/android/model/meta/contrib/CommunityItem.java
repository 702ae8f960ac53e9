package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;

import java.util.List;

/**
 * A post of the community list, whether it comes from a contribution or from a feed card: what
 * the community views show of it.
 */
public interface CommunityItem {
	String getId();

	String getItemId();

	int getType();

	String getTitle();

	ContribContent getContent();

	String getCreater();

	String getCreaterName();

	String getCreaterImageId();

	int getCreaterLevel();

	String getRoleTitle();

	boolean isAdmin();

	long getCreateTime();

	long getUpdateTime();

	String getLoc();

	String getTarget();

	String getShareText();

	String getShareUrl();

	ArticleStat getStat();

	UserStat getUserStat();

	List<ArticleComment> getComments();

	int getBlocked();

	boolean isPin();

	Article getArticle();

	Article toArticle();
}
