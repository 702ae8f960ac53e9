/*
 * Holds a content string with an int height and an int type. Nothing here parses the content or
 * checks the height, which starts at 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedItemHtmlBvo implements Serializable {

    int height;
    int type;
    String content;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
