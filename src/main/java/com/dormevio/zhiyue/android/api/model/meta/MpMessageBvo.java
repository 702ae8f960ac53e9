/*
 * Holds one message with its id, text, int type, post time, dir, second, task id, sender avatar,
 * name and user id, plus an optional Sticker. It also carries an int result and an
 * MpMessageListBvo, whose messages list holds MpMessageBvo objects again, so the two classes can
 * nest each other to any depth.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import java.io.Serializable;

public class MpMessageBvo implements Serializable {

    long id;
    String message;
    int type;
    /**
     * Stored as a long with no unit conversion; whatever the setter receives is returned
     * unchanged.
     */
    long postTime;
    int dir;
    int second;
    String taskId;
    String avatar;
    String name;
    String userId;
    /**
     * Null unless set, and nothing here ties it to type, so callers decide when a sticker applies.
     */
    Sticker sticker;
    int result;
    /**
     * Java serialization follows this reference into the list and back into each message, so a
     * nested chain is written recursively.
     */
    MpMessageListBvo messages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public MpMessageListBvo getMessages() {
        return messages;
    }

    public void setMessages(MpMessageListBvo messages) {
        this.messages = messages;
    }
}
