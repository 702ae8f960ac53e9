package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

/**
 * Opens an article's page (ArticleForumActivity; ArticleQuestionAnswersActivity for a question,
 * ArticleSecondHandActivity for the show type of a second-hand column) on
 * a feed item (CardMetaAtom) with what the reader may do there, and reads it all back from the intent.
 */
public class ArticleIntentParser {

    static final String EXTRA_ATOM = "atom";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ALLOW_LIKE = "allowLike";
    static final String EXTRA_ALLOW_SHARE = "allowShare";
    static final String EXTRA_ALLOW_COMMENT = "allowComment";
    static final String EXTRA_THIRD = "isThird";
    static final String EXTRA_MORE_BUTTON = "moreButton";
    static final String EXTRA_FROM_INTENT = "fromIntent";
    static final String EXTRA_COMMENT_POSITION = "commentPosition";
    static final String EXTRA_SHOW_TYPE = "showType";
    static final String EXTRA_SHOW_FLAGS = "showFlags";
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_SHOW_COMMENTS = "showComments";
    static final String EXTRA_FROM_PUSH = "fromPush";
    static final String EXTRA_READ_ONLY = "readOnly";
    static final String EXTRA_AUTO_LIKE = "autoLike";
    static final String EXTRA_MAP_MODE = "mapMode";

    /** showFlags bit: open at the comments. */
    public static final int FLAG_TO_COMMENT = 1;
    /** showFlags bit: the article is shown read-only. */
    public static final int FLAG_READ_ONLY = 2;
    /** showFlags bit: comments shown with the map. */
    public static final int FLAG_MAP = 4;

    /**
     * Opens the article of atom; false when atom holds no article.
     */
    public static boolean openArticle(Activity activity, String title, CardMetaAtom atom, boolean allowLike,
                                      boolean allowShare, boolean isThird, boolean allowComment,
                                      boolean moreButton, boolean fromIntent, int commentPosition,
                                      int showType, int showFlags) {
        return open(activity, title, atom, allowLike, allowShare, isThird, allowComment, moreButton,
                fromIntent, commentPosition, showType, showFlags, null);
    }

    private static boolean open(Activity activity, String title, CardMetaAtom atom, boolean allowLike,
                                boolean allowShare, boolean isThird, boolean allowComment,
                                boolean moreButton, boolean fromIntent, int commentPosition,
                                int showType, int showFlags, String clipId) {
        if (activity == null || atom == null || atom.getArticle() == null) {
            return false;
        }
        Intent intent = new Intent(activity, isQuestion(atom) ? ArticleQuestionAnswersActivity.class
                : showType == CardLink.LIST_SHOW_TYPE_SECOND_HAND ? ArticleSecondHandActivity.class
                : ArticleForumActivity.class);
        intent.putExtra(EXTRA_ATOM, atom);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ALLOW_LIKE, allowLike);
        intent.putExtra(EXTRA_ALLOW_SHARE, allowShare);
        intent.putExtra(EXTRA_THIRD, isThird);
        intent.putExtra(EXTRA_ALLOW_COMMENT, allowComment);
        intent.putExtra(EXTRA_MORE_BUTTON, moreButton);
        intent.putExtra(EXTRA_FROM_INTENT, fromIntent);
        intent.putExtra(EXTRA_COMMENT_POSITION, commentPosition);
        intent.putExtra(EXTRA_SHOW_TYPE, showType);
        intent.putExtra(EXTRA_SHOW_FLAGS, showFlags);
        intent.putExtra(EXTRA_SHOW_COMMENTS, (showFlags & FLAG_TO_COMMENT) != 0);
        intent.putExtra(EXTRA_READ_ONLY, (showFlags & FLAG_READ_ONLY) != 0);
        intent.putExtra(EXTRA_MAP_MODE, (showFlags & FLAG_MAP) != 0);
        if (clipId != null) {
            intent.putExtra(EXTRA_CLIP_ID, clipId);
        }
        activity.startActivity(intent);
        return true;
    }

    /** A post of a help column (column type 38, as LinkJumper's "post" link reads it) is a question. */
    static boolean isQuestion(CardMetaAtom atom) {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        ClipMeta clip = clips == null ? null : clips.getClip(atom.getArticle().getClipId());
        return clip != null && clip.getType() == 38;
    }

    /**
     * From a column page: defaultTab is the tab the page opens on. allowReward is not handed on, as
     * no article page reads a tipping flag; the more button shows, as from the other openers.
     */
    public static boolean openArticle(Activity activity, String title, CardMetaAtom atom, boolean allowLike,
                                      boolean allowShare, boolean allowComment, boolean allowReward,
                                      boolean fromIntent, String clipId, int defaultTab) {
        return open(activity, title, atom, allowLike, allowShare, false, allowComment, true,
                fromIntent, defaultTab, 0, 0, clipId);
    }

    /**
     * From the home feed; navigator is what the home screen opens articles through.
     */
    public static boolean gotoArticle(Activity activity, Object navigator, CardMetaAtom atom, boolean allowLike,
                                      boolean allowShare, boolean allowWebView, boolean allowComment,
                                      boolean moreButton, String clipId, int action) {
        return open(activity, "", atom, allowLike, allowShare, allowWebView, allowComment, moreButton,
                true, action, 0, 0, clipId);
    }

    /**
     * The article page type of a column template type (0: decide by the article's column).
     */
    public static int toActivityType(int type) {
        return type < 0 ? 0 : type;
    }

    public static CardMetaAtom getCardMetaAtom(Intent intent) {
        return (CardMetaAtom) intent.getSerializableExtra(EXTRA_ATOM);
    }

    public static String parseTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static boolean hasMoreButton(Intent intent) {
        return intent.getBooleanExtra(EXTRA_MORE_BUTTON, true);
    }

    public static boolean isFromIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FROM_INTENT, false);
    }

    public static boolean isShowCommentsOnOpen(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_COMMENTS, false);
    }

    public static boolean shouldScrollToComment(Intent intent) {
        return isShowCommentsOnOpen(intent);
    }

    public static boolean isOpenedFromPush(Intent intent) {
        return intent.getBooleanExtra(EXTRA_FROM_PUSH, false);
    }

    public static boolean isReadOnlyMode(Intent intent) {
        return intent.getBooleanExtra(EXTRA_READ_ONLY, false);
    }

    public static boolean isAutoLike(Intent intent) {
        return intent.getBooleanExtra(EXTRA_AUTO_LIKE, false);
    }

    public static boolean isMapMode(Intent intent) {
        return intent.getBooleanExtra(EXTRA_MAP_MODE, false);
    }

    /**
     * What an article link on the page does before it opens the linked article: the statistics
     * note which column the reader came from.
     */
    public static ArticleOpener.ActionCallback parse(Intent intent) {
        final String clipId = intent.getStringExtra(EXTRA_CLIP_ID);
        return new ArticleOpener.ActionCallback() {
            @Override
            public void onAction() {
                ZhiyueApplication.getInstance().getDataStatistic().setCurrentArticle(
                        clipId == null ? "article_link" : clipId);
            }
        };
    }
}
