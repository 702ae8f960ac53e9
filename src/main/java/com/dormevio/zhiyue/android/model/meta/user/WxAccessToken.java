package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The wx access token, as the server sends it.
 */
public class WxAccessToken implements java.io.Serializable {

}
