package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The my comment bvo, as the server sends it.
 */
public class MyCommentBvo implements java.io.Serializable {

}
