/*
 * Bundles chatting tasks, two lists of DiscoverType named types and groups, a list of MpMessageBvo
 * messages, and prev and next strings. Each getter returns the stored list itself and each setter
 * replaces it, with no copying.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import java.io.Serializable;
import java.util.List;

public class MpMessageListBvo implements Serializable {

    List<ChattingTask> tasks;
    List<DiscoverType> types;
    /**
     * Has the same element type as types; only the field keeps the two lists apart, so passing one
     * where the other is meant compiles without complaint.
     */
    List<DiscoverType> groups;
    List<MpMessageBvo> messages;
    String prev;
    String next;

    public List<ChattingTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<ChattingTask> tasks) {
        this.tasks = tasks;
    }

    public List<DiscoverType> getTypes() {
        return types;
    }

    public void setTypes(List<DiscoverType> types) {
        this.types = types;
    }

    public List<DiscoverType> getGroups() {
        return groups;
    }

    public void setGroups(List<DiscoverType> groups) {
        this.groups = groups;
    }

    public List<MpMessageBvo> getMessages() {
        return messages;
    }

    public void setMessages(List<MpMessageBvo> messages) {
        this.messages = messages;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
