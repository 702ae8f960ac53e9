/*
 * Holds a list of PostArticleConfigMeta entries as postItem, stored and returned by reference with
 * no copy or null check.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class PostArticleConfigResult implements Serializable {

    List<PostArticleConfigMeta> postItem;

    public List<PostArticleConfigMeta> getPostItem() {
        return postItem;
    }

    public void setPostItem(List<PostArticleConfigMeta> postItem) {
        this.postItem = postItem;
    }
}
