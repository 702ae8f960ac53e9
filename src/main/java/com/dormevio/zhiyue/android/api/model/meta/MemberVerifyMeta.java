/*
 * Holds an int code, a message string, a User object and an othUser string, each reached through
 * plain accessors with no checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;
import java.io.Serializable;

public class MemberVerifyMeta implements Serializable {

    int code;
    String message;
    /**
     * user is a full User object while othUser is only a string. Nothing here links them or
     * converts one into the other, and both are null until set.
     */
    User user;
    String othUser;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getOthUser() {
        return othUser;
    }

    public void setOthUser(String othUser) {
        this.othUser = othUser;
    }
}
