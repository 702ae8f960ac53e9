/*
 * Wraps an int code with a list of ScoreTaskMete tasks. Data is null until set and is returned as
 * the same list.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ScoreTaskListMain implements Serializable {

    int code;
    List<ScoreTaskMete> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ScoreTaskMete> getData() {
        return data;
    }

    public void setData(List<ScoreTaskMete> data) {
        this.data = data;
    }
}
