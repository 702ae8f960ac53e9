/*
 * Serializable job record: status and refresh values as ints, clip and tag strings, a long job id,
 * the poster's int id, a CorpBvo, title, unit and salary strings, int create and update times,
 * counts in Stat, a list of tags, poster details in CreatorInfo, a list of TitleTag and a category
 * name. ResumeBvo holds one of these, and this class holds a CorpBvo, so a resume reaches a
 * corporate profile through its job. Every member is a plain field with a getter and setter;
 * nothing is computed or validated.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.TitleTag;
import java.io.Serializable;
import java.util.List;

public class JobBvo implements Serializable {

    /**
     * status and refreshStatus are separate int values, each 0 when never set; changing one does
     * not touch the other.
     */
    int status;
    String clipId;
    /**
     * tagSort and tagSort2 are two independent strings; nothing here orders or links them.
     */
    String tagSort;
    String entry;
    String tagSort2;
    String contact;
    /**
     * jobId is a long while creator here and corpId in CorpBvo are ints; narrowing a long to int
     * drops the high bits, e.g. 4294967297 cast to int gives 1.
     */
    long jobId;
    int creator;
    /**
     * corporate has the same CorpBvo type as HomeBvo.corp and stays null until set.
     */
    CorpBvo corporate;
    String title;
    String unit;
    String salary;
    /**
     * updateTime and createTime are both 32-bit ints, so no value above 2147483647 can be held in
     * either.
     */
    int updateTime;
    int createTime;
    int refreshStatus;
    /**
     * stat and creatorInfo are nested objects that stay null until set, so a read such as
     * getStat().getExpose() must check for null first.
     */
    Stat stat;
    /**
     * tags holds plain strings and titleTags holds TitleTag objects; the two lists are set
     * separately and neither is derived from the other.
     */
    List<String> tags;
    CreatorInfo creatorInfo;
    List<TitleTag> titleTags;
    String categoryName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getTagSort2() {
        return tagSort2;
    }

    public void setTagSort2(String tagSort2) {
        this.tagSort2 = tagSort2;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public CorpBvo getCorporate() {
        return corporate;
    }

    public void setCorporate(CorpBvo corporate) {
        this.corporate = corporate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public CreatorInfo getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(CreatorInfo creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public List<TitleTag> getTitleTags() {
        return titleTags;
    }

    public void setTitleTags(List<TitleTag> titleTags) {
        this.titleTags = titleTags;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Who posted the job: avatar, name, the name to show, work title and status text.
     */
    public static class CreatorInfo implements Serializable {
        String avatar;
        /**
         * name and displayName are kept apart; getDisplayName returns only its own field and does
         * not fall back to name when null.
         */
        String name;
        String displayName;
        String workTitle;
        String statusText;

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

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getWorkTitle() {
            return workTitle;
        }

        public void setWorkTitle(String workTitle) {
            this.workTitle = workTitle;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }

    /**
     * The job's counts: its exposure.
     */
    public static class Stat implements Serializable {
        /**
         * expose is an int that defaults to 0 and changes only through setExpose.
         */
        int expose;

        public int getExpose() {
            return expose;
        }

        public void setExpose(int expose) {
            this.expose = expose;
        }
    }
}
