/*
 * Stand-in for the RongCloud IM SDK (io.rong): a message to or from a conversation.
 */
package io.rong.imlib.model;

/**
 * Only obtain builds one, and its three fields are final; the SDK's Message also carries ids,
 * times and status, with setters.
 */
public class Message {
    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private final MessageContent content;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }
}
