package com.dormevio.zhiyue.android.model.meta.userfollow;

public class UserFollowMeta {
}
