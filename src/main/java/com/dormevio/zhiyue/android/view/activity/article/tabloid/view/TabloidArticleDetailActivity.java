package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

/**
 * An article of a tabloid issue, shown as a forum article: liking, sharing and comments allowed.
 */
public class TabloidArticleDetailActivity extends ArticleForumActivity {
    static final String EXTRA_FROM_LINK = "fromLink";

    /**
     * @param bean     the tabloid's answer the article was built from
     * @param fromLink whether it was opened from a link
     */
    public static void start(Activity activity, CardMetaAtom atom, TabloidArticleBean bean, boolean fromLink) {
        Intent intent = new Intent(activity, TabloidArticleDetailActivity.class);
        intent.putExtra("atom", atom);
        intent.putExtra("title", atom.getArticle() != null ? atom.getArticle().getTitle() : "");
        intent.putExtra("allowLike", true);
        intent.putExtra("allowShare", true);
        intent.putExtra("allowComment", true);
        intent.putExtra("moreButton", true);
        intent.putExtra("fromIntent", fromLink);
        intent.putExtra(EXTRA_FROM_LINK, fromLink);
        activity.startActivity(intent);
    }
}
