package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * An article of a feed item as the server sends it: the article's detail with its note and note user
 * (ArticleBvo's note fields); CardMetaBuilder builds the feed's Article from it.
 */
public class ArticleWithNoteBvo extends VoArticleDetail implements Serializable {
}
