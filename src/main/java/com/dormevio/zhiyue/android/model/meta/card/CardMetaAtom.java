/*
 * Models one entry of a card list, backed by an Article, by a MixFeedItemBvo, or by both. The pin
 * accessors, the title and the item id read the Article first and fall back to the feed item's
 * article; the other article accessors read only the Article field. The atomId is the key CardLink
 * matches on when finding or removing entries, and articleType tags the entry with one of the
 * ARTICLE_TYPE constants.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * list中每一个元素的映射类
 */
public class CardMetaAtom implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleType {}
    /**
     * Values for articleType; a new atom starts at 0, an ordinary article.
     */
    public static final int ARTICLE_TYPE_ARTICLE = 0;
    public static final int ARTICLE_TYPE_HEADLINE = 1;
    public static final int ARTICLE_TYPE_MYLIKED = 2;
    public static final int ARTICLE_TYPE_COMMUNITY = 3; //社区Item
    public static final int ARTICLE_TYPE_SEARCH = 4; //搜索结果

    MixFeedItemBvo mixFeedItemBvo;

    /**
     * Set explicitly, or copied from the item id of the feed item's article; it stays null when
     * that article is missing.
     */
    String atomId;
    Article article;
    Clip clip;
    int articleType; //标记此item是文章还是头条文章,默认为普通文章
    private String subjectId;

    public CardMetaAtom() {
        super();
    }

    /**
     * Leaves article null, so getArticleId gives null and the like and comment counts give 0,
     * while pin, title and item id still resolve through the feed item.
     */
    public CardMetaAtom(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
        if ((mixFeedItemBvo != null) && (mixFeedItemBvo.getArticle() != null)) {
            this.atomId = mixFeedItemBvo.getArticle().getItemId();
        }
    }

    public CardMetaAtom(MixFeedItemBvo mixFeedItemBvo, Clip clip) {
        this.mixFeedItemBvo = mixFeedItemBvo;
        this.clip = clip;
        if ((mixFeedItemBvo != null) && (mixFeedItemBvo.getArticle() != null)) {
            this.atomId = mixFeedItemBvo.getArticle().getItemId();
        }
    }

    public CardMetaAtom(String atomId, Article article, Clip clip, int articleType) {
        super();
        this.atomId = atomId;
        this.article = article;
        this.clip = clip;
        this.articleType = articleType;
    }

    public CardMetaAtom(String atomId, Article article, Clip clip, int articleType, MixFeedItemBvo mixFeedItemBvo) {
        super();
        this.atomId = atomId;
        this.article = article;
        this.clip = clip;
        this.articleType = articleType;
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    /**
     * Any pin value above 0 counts as pinned; an atom with no article from either source is not
     * pinned.
     */
    public boolean isPin() {
        if (article != null)
            return article.getPin() > 0;
        else {
            if ((mixFeedItemBvo != null) && (mixFeedItemBvo.getArticle() != null)) {
                return mixFeedItemBvo.getArticle().getPin() > 0;
            } else {
                return false;
            }
        }
    }

    public int getPinType() {
        if (article != null)
            return article.getPinType();
        else {
            if ((mixFeedItemBvo != null) && (mixFeedItemBvo.getArticle() != null)) {
                return mixFeedItemBvo.getArticle().getPinType();
            } else {
                return 0;
            }
        }
    }

    /**
     * No feed-item fallback: an atom without its own Article reports 0.
     */
    public int getTradeType() {
        if (article != null) {
            return article.getTradeType();
        } else {
            return 0;
        }
    }

    public String getAtomId() {
        return atomId;
    }

    public void setAtomId(String atomId) {
        this.atomId = atomId;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Clip getClip() {
        return clip;
    }

    /**
     * Unlike getArticleItemId, this has no feed-item fallback and returns null without an Article.
     */
    public String getArticleId() {
        if (article != null)
            return article.getId();
        else
            return null;
    }

    /**
     * Returns an empty string when neither source has an article.
     */
    public String getArticleTitle() {
        if (article != null)
            return article.getTitle();
        else if ((mixFeedItemBvo != null) && (mixFeedItemBvo.getArticle() != null))
            return mixFeedItemBvo.getArticle().getTitle();
        else
            return "";
    }

    public String getArticleItemId() {
        if (article != null)
            return article.getItemId();
        else if ((mixFeedItemBvo != null) && (mixFeedItemBvo.getArticle() != null))
            return mixFeedItemBvo.getArticle().getItemId();
        else
            return "";
    }

    /**
     * Reads article without a null check, so it needs an atom that holds an Article; getNote has
     * the same precondition.
     */
    public String getSourceName() {
        return article.getSourceName();
    }

    public int getLikeCount() {
        if (article != null)
            return article.getLikeCount();
        return 0;
    }

    public int getCommentCount() {
        if (article == null)
            return 0;
        // A missing stat block counts as zero comments.
        return (article.getStat() == null ? 0 : article.getStat().getCommentCount());
    }

    /**
     * Sum of likes and comments, e.g. 5 likes and 3 comments give 8; an atom without an Article
     * gives 0.
     */
    public int getHotCount() {
        return getLikeCount() + getCommentCount();
    }

    public ArticleNote getNote() {
        return article.getNote();
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public MixFeedItemBvo getMixFeedItemBvo() {
        return mixFeedItemBvo;
    }

    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }


    /**
     * Optional extra parameters, null until assigned; the field is public and mutable, so callers
     * set it directly.
     */
    public LinkParam linkParam = null;

    /**
     * Plain serializable holder; its flags start false, atCommentId starts at 0 and the strings
     * start null.
     */
    public static class LinkParam implements Serializable {
        public boolean toComment = false;
        public boolean isLinkMoChuang = false;
        public long atCommentId = 0;

        public String entry;
        public String entryId;

        public String subEntry;
        public String extLink;

        public String shareEntry, commentEntry;
    }

}
