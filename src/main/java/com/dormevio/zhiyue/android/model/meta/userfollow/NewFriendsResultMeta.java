package com.dormevio.zhiyue.android.model.meta.userfollow;

/**
 * The new friends result meta, as the server sends it.
 */
public class NewFriendsResultMeta {

}
