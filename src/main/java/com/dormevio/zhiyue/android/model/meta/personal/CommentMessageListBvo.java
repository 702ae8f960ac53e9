package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The comment message list bvo, as the server sends it.
 */
public class CommentMessageListBvo implements java.io.Serializable {

}
