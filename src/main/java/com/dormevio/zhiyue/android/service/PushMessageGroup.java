/*
 * Collects push messages that share one display type, in arrival order, and builds the text shown
 * for the group. The summary depends on showType: types 0 and 5 show the first message's text, and
 * type 1 shows either the single message or a count. Types 2 and 3 show a count of comment replies
 * or system notices, and any other type gives null.
 */
package com.dormevio.zhiyue.android.service;

import java.util.ArrayList;
import java.util.List;

/**
 * 相同类型的推送消息集合
 */
public class PushMessageGroup {

    final List<PushMessageItem> items = new ArrayList<>();

    final  int showType;

    public PushMessageGroup(int showType) {
        this.showType = showType;
    }

    public void add(PushMessageItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public int getLastIndex() {
        if (items.size() >= 1) {
            return items.get(items.size() - 1).getIndex();
        }
        // Returns -1 when the group is empty; otherwise returns the index of the most recently
        // added item.
        return -1;
    }

    public String getSummary() {
        if (items != null) {

            if (showType == 5) {
                return getFirstMessageText();
            }
            switch (showType) {
                case 0: {
                    return getFirstMessage();
                }

                case 1:
                    return buildNewMessageSummary();

                case 2:
                    return buildCommentSummary();

                case 3:
                    return buildSystemSummary();
            }
        }
        return null;
    }

    private String buildSystemSummary() {
        if (items.size() > 1) {
            // Example: three items give 你有3条新的系统通知, while one item gives the sentence without a
            // count.
            return "你有" + items.size() + "条新的系统通知";
        } else {
            return "你有新的系统通知";
        }
    }

    private String buildCommentSummary() {
        if (items.size() > 1) {
            return "你有" + items.size() + "条新的评论回复";
        } else {
            return "你有新的评论回复";
        }
    }

    private String getFirstMessage() {
        // Reads item 0, so it needs at least one item; on an empty group the list access throws
        // IndexOutOfBoundsException.
        return items.get(0).getPushVo().getMsg();
    }

    private String getFirstMessageText() {
        return items.get(0).getPushVo().getMsg();
    }

    private String buildNewMessageSummary() {
        if (items.size() > 1) {
            return "你有" + items.size() + "条新消息";
        } else {
            return items.get(0).getPushVo().getMsg();
        }
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

}
