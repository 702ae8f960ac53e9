package com.dormevio.zhiyue.android.model.meta.userfollow;

/**
 * The local contact meta, as the server sends it.
 */
public class LocalContactMeta implements java.io.Serializable {

}
