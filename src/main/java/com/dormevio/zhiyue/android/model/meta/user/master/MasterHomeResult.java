package com.dormevio.zhiyue.android.model.meta.user.master;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

import java.util.List;

/**
 * A talent's home page, as the server sends it: the likes the talent's posts got, and the posts.
 */
public class MasterHomeResult implements java.io.Serializable {

    private int likes;
    private List<VoArticleDetail> articles;

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        this.articles = articles;
    }
}
