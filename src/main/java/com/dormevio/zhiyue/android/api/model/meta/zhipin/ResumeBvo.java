/*
 * Serializable resume record: a clip id, tag sort, an int user id, avatar, name, gender and age as
 * strings, status and online texts with a colour string, a list of CategorieBvo, the linked
 * JobBvo, an enrolment value, an action time and a phone number. Age, actionTime and onlineColor
 * are kept as raw strings, so no number, time or colour parsing happens here. Every member is a
 * plain field behind a getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;
import java.util.List;

public class ResumeBvo implements Serializable {

    String clipId;
    String tagSort;
    /**
     * userId is an int, while JobBvo.jobId is a long; keep the widths apart when copying ids.
     */
    int userId;
    String avatar;
    String name;
    String gender;
    String age;
    String statusText;
    String onlineText;
    String onlineColor;
    /**
     * categories may be null or empty; each entry pairs a category id with a name.
     */
    List<CategorieBvo> categories;
    /**
     * status is an int held beside the separate statusText string; setting one does not update the
     * other.
     */
    int status;
    /** The job the resume was sent to. */
    JobBvo job;
    /**
     * fromEnroll is an int rather than a boolean, so values other than 0 and 1 are stored as
     * given.
     */
    int fromEnroll;
    String actionTime;
    /**
     * phone is a plain string with no format check.
     */
    String phone;

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTagSort() {
        return tagSort;
    }

    public void setTagSort(String tagSort) {
        this.tagSort = tagSort;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getOnlineText() {
        return onlineText;
    }

    public void setOnlineText(String onlineText) {
        this.onlineText = onlineText;
    }

    public String getOnlineColor() {
        return onlineColor;
    }

    public void setOnlineColor(String onlineColor) {
        this.onlineColor = onlineColor;
    }

    public List<CategorieBvo> getCategories() {
        return categories;
    }

    public void setCategories(List<CategorieBvo> categories) {
        this.categories = categories;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public JobBvo getJob() {
        return job;
    }

    public void setJob(JobBvo job) {
        this.job = job;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** 1 when the resume came in through an enrolment form. */
    public int getFromEnroll() {
        return fromEnroll;
    }

    public void setFromEnroll(int fromEnroll) {
        this.fromEnroll = fromEnroll;
    }
}
