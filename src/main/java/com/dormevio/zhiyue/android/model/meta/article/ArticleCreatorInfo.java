package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * How to reach the creator of an article: a contact (name, address, phone) as the server sends it
 * with the article.
 */
public class ArticleCreatorInfo extends Contact {
}
