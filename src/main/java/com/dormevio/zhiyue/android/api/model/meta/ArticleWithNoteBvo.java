package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleWithNoteBvo implements Serializable {

    String id;
    String itemId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
