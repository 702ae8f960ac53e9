package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MemberVerifyMeta implements Serializable {

    int code;
    String message;
    String user;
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

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getOthUser() {
        return othUser;
    }

    public void setOthUser(String othUser) {
        this.othUser = othUser;
    }
}
