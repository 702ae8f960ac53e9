/*
 * Holds image, name, type and id strings with plain accessors. It mirrors HeadColumn field for
 * field, yet the two are distinct classes, so a change to one does not carry over to the other.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HomeCorner implements Serializable {

    String image;
    String name;
    String type;
    String id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
