/*
 * Holds one chat message in the form the app works with and converts it to and from MpMessageBvo.
 * It is built either from a server MpMessageBvo or locally from text, type, voice length and
 * sticker before sending. A server message's nested message list is turned into ChattingMessage
 * objects through ChattingMessages. The posting flag marks a message while a send is pending:
 * ChattingMessages sets it when registering a session, and clone clears it when the server reply
 * is copied in.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;

import java.util.List;

/**
 * 消息
 */
public class ChattingMessage {

    /**
     * Result code copied from the server reply; ChattingMessages.updateSession treats 0 as a
     * successful send and any other value as a failure.
     */
    int result;
    private long id;// id
    private String message;// 消息message
    private int type;// 消息类型
    private long postTime;// 发送时间
    private int dir;// 消息方向
    private int second;// 语音时间(s)
    private Sticker sticker;
    private String name;
    private String userId;
    private String avatar;
    private boolean posting;

    private String taskid;

    /**
     * 消息聊天消息
     */
    private List<ChattingMessage> messages;

    public ChattingMessage(MpMessageBvo mpMessageBvo) {
        this.id = mpMessageBvo.getId();
        this.message = mpMessageBvo.getMessage();
        this.type = mpMessageBvo.getType();
        this.postTime = mpMessageBvo.getPostTime();
        this.dir = mpMessageBvo.getDir();
        this.second = mpMessageBvo.getSecond();
        this.taskid = mpMessageBvo.getTaskId();
        this.avatar = mpMessageBvo.getAvatar();
        this.name = mpMessageBvo.getName();
        this.userId = mpMessageBvo.getUserId();
        this.sticker = mpMessageBvo.getSticker();
        this.result = mpMessageBvo.getResult();
        this.posting = false;

        // Nested messages are converted only when the list is non-empty, so for a null or empty
        // list the field stays null rather than becoming an empty list; entries whose dir is 2 are
        // dropped by ChattingMessages on the way.
        MpMessageListBvo data = mpMessageBvo.getMessages();
        if (data != null && data.getMessages() != null && data.getMessages().size() > 0) {
            this.messages = new ChattingMessages(data).getMessages();
        }
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public ChattingMessage() {
        posting = false;
    }

    public List<ChattingMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChattingMessage> messages) {
        this.messages = messages;
    }

    /**
     * Copies the scalar fields and the sticker into a new MpMessageBvo; the nested message list
     * and the posting flag are not carried over, so a round trip through toBvo loses them.
     */
    public MpMessageBvo toBvo() {
        MpMessageBvo bvo = new MpMessageBvo();
        bvo.setId(id);
        bvo.setMessage(message);
        bvo.setType(type);
        bvo.setPostTime(postTime);
        bvo.setDir(dir);
        bvo.setSecond(second);
        bvo.setTaskId(taskid);
        bvo.setAvatar(avatar);
        bvo.setName(name);
        bvo.setUserId(userId);
        bvo.setSticker(sticker);
        bvo.setResult(result);
        return bvo;
    }

    /**
     * Overwrites this message in place with the fields of m, so an object already held in a list
     * is updated without being replaced; the nested message list is left untouched and posting is
     * forced to false.
     */
    public void clone(ChattingMessage m) {
        this.id = m.getId();
        this.message = m.getMessage();
        this.type = m.getType();
        this.postTime = m.getPostTime();
        this.dir = m.getDir();
        this.second = m.getSecond();
        this.taskid = m.getTaskid();
        this.posting = false;
        this.avatar = m.avatar;
        this.name = m.name;
        this.userId = m.userId;
        this.sticker = m.sticker;
        this.result = m.result;
    }

    public boolean isPosting() {
        return posting;
    }

    public void setPosting(boolean posting) {
        this.posting = posting;
    }

    /**
     * Builds an outgoing message before the server has given it an id: id is -1, postTime is the
     * current clock in milliseconds and dir is 0, and ChattingMessages.updateSession never moves
     * its next cursor to such a non-positive id.
     */
    public ChattingMessage(String message, int type, int second, Sticker sticker) {
        this.id = -1;
        this.message = message;
        this.type = type;
        this.postTime = System.currentTimeMillis();
        this.dir = 0;
        this.second = second;
        this.sticker = sticker;
    }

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

    /**
     * Gives a one-line summary: the message text for type 0, the fixed picture label for type 1,
     * the voice label for type 2 and an empty string for any other type.
     */
    public String getTextMessage () {
        switch (this.type ) {
            case 0 :return this.message;
            case 1 : return "图片";
            case 2 : return "语音";
            default: return "";
        }
    }
}
