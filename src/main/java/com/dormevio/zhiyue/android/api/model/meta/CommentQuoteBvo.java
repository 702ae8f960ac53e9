/*
 * Plain serializable holder for a quoted comment: three strings, name, message and floor, each
 * with a getter and setter that store or return the value unchanged.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CommentQuoteBvo implements Serializable {

    String name;
    String message;
    String floor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
