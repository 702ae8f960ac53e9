/*
 * Serializable bean of two string fields, taskCenterUrl and rewardRecordUrl, each with a getter
 * and setter. Nothing checks their form, and either may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserMeTaskCenter implements Serializable {

    String taskCenterUrl;
    String rewardRecordUrl;

    public String getTaskCenterUrl() {
        return taskCenterUrl;
    }

    public void setTaskCenterUrl(String taskCenterUrl) {
        this.taskCenterUrl = taskCenterUrl;
    }

    public String getRewardRecordUrl() {
        return rewardRecordUrl;
    }

    public void setRewardRecordUrl(String rewardRecordUrl) {
        this.rewardRecordUrl = rewardRecordUrl;
    }
}
