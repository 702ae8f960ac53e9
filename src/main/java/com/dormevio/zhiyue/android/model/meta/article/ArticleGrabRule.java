package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The article grab rule, as the server sends it.
 */
public class ArticleGrabRule implements java.io.Serializable {

}
