package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The like comment meta, as the server sends it.
 */
public class LikeCommentMeta implements java.io.Serializable {

}
