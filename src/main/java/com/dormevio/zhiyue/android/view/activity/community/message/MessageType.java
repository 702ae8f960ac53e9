/*
 * Maps integer message type codes to named kinds, with any unmatched code falling back to
 * UN_KNOEN. MessageList uses isReplyOrComment to keep such messages as individual rows.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

public enum MessageType {

    TARGET(14, "回复的评论"), COMMENT(2, "评论的帖子"), LIKE(4, "喜欢我的帖子"), UN_KNOEN(-1, "未知");

    private int code;

    private String desc;

    private MessageType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static MessageType fromCode(int val) {
        for (MessageType type : MessageType.values()) {
            if (val == type.code) {
                return type;
            }
        }
        return UN_KNOEN;
    }

    public static boolean isReplyOrComment(int val) {
        // Codes 2 and 14 give true; code 4 or any other code gives false.
        return COMMENT == fromCode(val) || TARGET == fromCode(val);
    }

}
