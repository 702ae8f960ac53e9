package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class PostArticleConfigResult implements Serializable {

    String postItem;

    public String getPostItem() {
        return postItem;
    }

    public void setPostItem(String postItem) {
        this.postItem = postItem;
    }
}
