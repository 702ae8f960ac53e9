/*
 * Serializable bean of an int status and a date kept as an unparsed string. Status defaults to 0
 * and date to null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UsersignHistory implements Serializable {

    int status;
    String date;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
