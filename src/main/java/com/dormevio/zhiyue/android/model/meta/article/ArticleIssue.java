package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The article issue, as the server sends it.
 */
public class ArticleIssue implements java.io.Serializable {

}
