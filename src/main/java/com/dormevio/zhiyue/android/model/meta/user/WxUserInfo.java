package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The wx user info, as the server sends it.
 */
public class WxUserInfo implements java.io.Serializable {

}
