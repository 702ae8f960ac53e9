/*
 * Serializable holder of three strings, a clip id, a title and a pic. Each is reached through a
 * plain getter and setter that store the value as given.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CoverBvo implements Serializable {

    String clipId;
    String title;
    String pic;

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
