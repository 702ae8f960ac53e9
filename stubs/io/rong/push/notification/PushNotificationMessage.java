/*
 * Stand-in for the RongCloud push SDK (io.rong.push): a pushed notification of a chat message.
 */
package io.rong.push.notification;

import io.rong.push.RongPushClient;

/**
 * Nothing sets these fields, so every getter gives null or 0, unlike the SDK's message, which
 * carries the pushed data.
 */
public class PushNotificationMessage {
    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String senderId;
    private String senderName;
    private String pushContent;
    private String pushFlag;
    private long receivedTime;

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public long getReceivedTime() {
        return receivedTime;
    }
}
