package com.dormevio.zhiyue.android.model.meta.userfollow;

/**
 * The mix feed click meta, as the server sends it.
 */
public class MixFeedClickMeta implements java.io.Serializable {

}
