package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The action comment accept, as the server sends it.
 */
public class ActionCommentAccept implements java.io.Serializable {

}
