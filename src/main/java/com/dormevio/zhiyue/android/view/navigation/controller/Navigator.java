package com.dormevio.zhiyue.android.view.navigation.controller;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.navigation.callback.NavigationCallback;

/**
 * What the fixed-navigation screen asks of its current home page: open the screens its menu and
 * pushes lead to. onProceed (from NavigationCallback) goes on with posting once the login check
 * passed.
 */
public interface Navigator extends NavigationCallback {
    /** The default navigation page, with its data (may be null). */
    void openDefaultNav(Object data);

    void openHomeNav();

    void openNearbyNav();

    void openSearchNav();

    /** A clip that is a web page. */
    void openClipUrl(String url, String clipId, String name);

    void openClipById(String clipId);

    /** One chat, by its target id and task. */
    void gotoChatting(String targetId, String task);

    void gotoChattingList(Object data);

    void gotoCommunity(ClipMeta clip, boolean animate);

    void gotoVipCenter(VipCenterActivity.VipCenterParams params);
}
