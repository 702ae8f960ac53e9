/*
 * Holds a counts snapshot: string and integer maps keyed by name, plus feedback, user message,
 * packet and chat-change details. Two snapshots are compared key by key through clipModified on
 * the time maps and cClipModified on the ctime maps. Each returns the entries of this instance
 * that differ from the other. getCount parses numbers out of the count map with a fallback, and
 * getMpNewCount reads the mpNew entry through it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App 统计较变数
 */

public class AppCounts {

    /**
     * Values are strings; getCount turns them into ints on demand.
     */
    Map<String, String> count;

    MyFeedback contrib;

    UserMessageCount user;

    PacketInfo flag;

    ChattingInfo mp; //消息列表

    Map<String, String> time;

    Map<String, String> ctime;

    Map<String, String> last;

    Map<String, Integer> tasks;

    Map<String, String> order;

    UserExtMeta userExt;

    Map<String, String> event;

    Map<String, Integer> naviMsgCounts; //导航标签消息的红点数量

    public static class PacketInfo {

        String grab;

        public String getGrab() {
            return grab;
        }

        public void setGrab(String grab) {
            this.grab = grab;
        }
    }

    public static class ChattingInfo {
        long time;
        List<ChattingTask> changes;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<ChattingTask> getChanges() {
            return changes;
        }

        public void setChanges(List<ChattingTask> changes) {
            this.changes = changes;
        }
    }

    /**
     * another must be non-null, since getTime() is called on it first. Returns null when another
     * is this same object or either time map is null; otherwise returns a new map, possibly empty.
     */
    public Map<String, String> clipModified(AppCounts another) {
        if (another == this)
            return null;

        Map<String, String> pouch = another.getTime();
        if (pouch == null || time == null)
            return null;

        Map<String, String> result = new HashMap<String, String>(time.size());
        // Iterates the other object's keys, so keys present only in this map never appear in the
        // result.
        for (Map.Entry<String, String> entry : pouch.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            // Despite its name, anotherValue is this instance's value, and that is what gets
            // stored.
            String anotherValue = time.get(key);
            if (anotherValue == null)
                continue;
            // A "0" in this map is skipped even when the other value differs.
            if (StringUtils.equals(anotherValue, "0"))
                continue;

            // Example: this.time {a=5, b=0}, another.time {a=4, b=1, c=2}: c is absent here and b
            // is "0", so only a is checked, giving {a=5} if StringUtils.isSame("4", "5", 3) is
            // false.
            if (!StringUtils.isSame(value, anotherValue, 3))
                result.put(key, anotherValue);
        }

        return result;
    }

    /**
     * Same rules and null returns as clipModified, applied to the ctime maps instead of time.
     */
    public Map<String, String> cClipModified(AppCounts another) {
        if (another == this)
            return null;

        Map<String, String> pouch = another.getCtime();
        if (pouch == null || ctime == null)
            return null;

        Map<String, String> result = new HashMap<String, String>(ctime.size());
        for (Map.Entry<String, String> entry : pouch.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            String anotherValue = ctime.get(key);
            if (anotherValue == null)
                continue;
            if (StringUtils.equals(anotherValue, "0"))
                continue;

            if (!StringUtils.isSame(value, anotherValue, 3))
                result.put(key, anotherValue);
        }

        return result;
    }

    public Map<String, String> getOrder() {
        return order;
    }

    public void setOrder(Map<String, String> order) {
        this.order = order;
    }

    public ChattingInfo getMp() {
        return mp;
    }

    public void setMp(ChattingInfo mp) {
        this.mp = mp;
    }

    public Map<String, Integer> getTasks() {
        return tasks;
    }

    public void setTasks(Map<String, Integer> tasks) {
        this.tasks = tasks;
    }

    public Map<String, String> getTime() {
        return time;
    }

    public void setTime(Map<String, String> time) {
        this.time = time;
    }

    public Map<String, String> getCount() {
        return count;
    }

    public void setCount(Map<String, String> count) {
        this.count = count;
    }

    public void setContrib(MyFeedback contrib) {
        this.contrib = contrib;
    }

    private final static String mpNew_att = "mpNew";

    public static String getMpNew_att() {
        return mpNew_att;
    }

    public int getMpNewCount() {
        return getCount(mpNew_att, 0);
    }

    /**
     * Returns defaultValue when count is null, the entry is missing or blank, or Integer.parseInt
     * throws; e.g. {mpNew=3} gives 3, while {mpNew=x} gives the default.
     */
    private int getCount(String type, int defaultValue) {
        String v = null;
        // The assignment inside the condition runs only when count is non-null, so v is tested
        // only after it is set.
        if (count != null && StringUtils.isNotBlank(v = count.get(type)))
            try {
                return Integer.parseInt(v);
            } catch (Exception ignore) {
            }
        return defaultValue;
    }

    public MyFeedback getContrib() {
        return contrib;
    }

    /**
     * Returns 0 when contrib is null instead of throwing.
     */
    public int getContribNewCount() {
        return contrib == null ? 0 : contrib.getContribCount();
    }

    public UserMessageCount getUser() {
        return user;
    }

    public void setUser(UserMessageCount user) {
        this.user = user;
    }

    public PacketInfo getFlag() {
        return flag;
    }

    public void setFlag(PacketInfo flag) {
        this.flag = flag;
    }

    public Map<String, String> getCtime() {
        return ctime;
    }

    public void setCtime(Map<String, String> ctime) {
        this.ctime = ctime;
    }

    public UserExtMeta getUserExt() {
        return userExt;
    }

    public void setUserExt(UserExtMeta userExt) {
        this.userExt = userExt;
    }

    public Map<String, String> getLast() {
        return last;
    }

    public void setLast(Map<String, String> last) {
        this.last = last;
    }

    public Map<String, String> getEvent() {
        return event;
    }

    public void setEvent(Map<String, String> event) {
        this.event = event;
    }

    public Map<String, Integer> getNaviMsgCounts() {
        return naviMsgCounts;
    }

    public void setNaviMsgCounts(Map<String, Integer> naviMsgCounts) {
        this.naviMsgCounts = naviMsgCounts;
    }
}
