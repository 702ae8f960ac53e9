/*
 * Serializable holder of public message fields, including a conversation type from the imported IM
 * library. noticeType defaults to 18, msgType to "-1" and isFromRongyun to false.
 */
package com.dormevio.zhiyue.android.model.manager;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

public class PopMeta implements Serializable {
    public String name;
    public String tiid;
    public String taskId;
    public String floor;
    public String content;
    public Conversation.ConversationType chattingType;
    public String articleId;
    public boolean isFromRongyun = false;
    public int noticeType = 18;// 消息类型
    public String msgType = "-1";
}
