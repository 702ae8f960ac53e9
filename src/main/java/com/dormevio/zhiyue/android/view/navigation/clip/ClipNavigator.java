package com.dormevio.zhiyue.android.view.navigation.clip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.navigation.NavigationHelper;
import com.dormevio.zhiyue.android.view.navigation.controller.Navigator;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens clips (columns) and the fixed menu entries. A clip's page parameters are worked out here and
 * handed to a NavigationHelper, which either reloads the current page or starts a new screen. The
 * eight codes given at construction are the request codes of the screens the entries open: chatting,
 * contribution, publish, app home, order, vip, order edit and share. NONE is the request code whose
 * result the hosting screen hands to LinkJumper (REQUEST_CODE).
 */
public class ClipNavigator implements Navigator {
    public static final int NONE = 1000;
    public static final int ACTIVE = 1;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SPECIAL = 2;
    /**
     * Label style of a feed item whose clip sets none.
     */
    public static final int DEFAULT_LABEL_STYLE = 0;
    /**
     * Request code of the login that a gated link starts; MainFrameActivity hands its result to
     * LinkJumper.
     */
    public static final int REQUEST_CODE = NONE;
    /**
     * Display mode of the last clip opened.
     */
    public static int displayMode = MODE_DEFAULT;

    final Context context;
    final NavigationHelper helper;
    final int[] requestCodes;
    String currentClipId;

    public ClipNavigator(Context context, NavigationHelper helper) {
        this(context, helper, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE);
    }

    public ClipNavigator(Context context, NavigationHelper helper, int chattingRequestCode, int tougaoRequestCode,
                         int publishRequestCode, int appHomeRequestCode, int orderRequestCode, int vipRequestCode,
                         int orderEditRequestCode, int shareRequestCode) {
        this.context = context;
        this.helper = helper;
        this.requestCodes = new int[]{chattingRequestCode, tougaoRequestCode, publishRequestCode,
                appHomeRequestCode, orderRequestCode, vipRequestCode, orderEditRequestCode, shareRequestCode};
    }

    /**
     * The first code, used by the entry screen a page opens first.
     */
    public void setStartMode(int mode) {
        this.requestCodes[0] = mode;
    }

    /**
     * The last code, used when leaving through the share entry.
     */
    public void setEndMode(int mode) {
        this.requestCodes[this.requestCodes.length - 1] = mode;
    }

    public void setEnterFlag(int flag) {
        setStartMode(flag);
    }

    public void setExitFlag(int flag) {
        setEndMode(flag);
    }

    public void selectClip(String clipId) {
        this.currentClipId = clipId;
    }

    public void setCurrentClipId(String clipId) {
        this.currentClipId = clipId;
    }

    public String getCurrentClipId() {
        return this.currentClipId;
    }

    /**
     * Share mode handed to the share panel: the share request code.
     */
    public int getShareInfo() {
        return this.requestCodes[this.requestCodes.length - 1];
    }

    /**
     * The share request code, for the share panel.
     */
    public int getShareContent() {
        return getShareInfo();
    }

    public void open(ClipMeta clipMeta, boolean animate) {
        openClip(clipMeta, animate);
    }

    /**
     * The "like" entry of the more page: opens the clip's feed.
     */
    public void addClip(ClipMeta clipMeta, boolean animate) {
        openClip(clipMeta, animate);
    }

    /**
     * The community entry of the more page: goes to the clip's community.
     */
    public void removeClip(ClipMeta clipMeta, boolean animate) {
        gotoCommunity(clipMeta, animate);
    }

    /**
     * The order entry for a user without a shop: the merchant application.
     */
    public void primaryAction() {
        jump("merchantApply", "");
    }

    /**
     * The contribution entry: the composer for the current clip.
     */
    public void secondaryAction() {
        openNewPost();
    }

    /**
     * Opens the clip's feed, starting on its first tag. A null clip does nothing.
     */
    public void openClip(ClipMeta clipMeta, boolean animate) {
        openClip(clipMeta, animate, clipMeta == null ? null : clipMeta.getParams());
    }

    /**
     * Like openClip, with the link's data added to the clip's parameters.
     */
    public void openClipWithLink(ClipMeta clipMeta, boolean animate, LinkJumper.LinkInfo link) {
        Map<String, String> params = new HashMap<>();
        if (clipMeta != null && clipMeta.getParams() != null) {
            params.putAll(clipMeta.getParams());
        }
        if (link != null && link.getLinkData() != null) {
            params.putAll(link.getLinkData());
        }
        openClip(clipMeta, animate, params);
    }

    private void openClip(ClipMeta clipMeta, boolean animate, Map<String, String> params) {
        if (clipMeta == null) {
            return;
        }
        int showType = CardLink.getType(clipMeta.getTemplate(), ZhiyueApplication.getInstance().getFlagLevel());
        displayMode = clipMeta.getShowType();
        this.currentClipId = clipMeta.getId();
        Logger.d("ClipNavigator", "openClip " + clipMeta.getId() + " showType " + showType + " animate " + animate);
        this.helper.reloadPage(showType, clipMeta.getName(), MainFeeds.FeedType.CLIP_FEED, clipMeta.getId(),
                clipMeta.getFirstTag(), String.valueOf(clipMeta.getSort()), clipMeta.getSub(), clipMeta.isLbs(),
                clipMeta.getColumnType() == 11, true, clipMeta.getTags(), false, params);
    }

    /**
     * Column type 3: a clip page opened from the menu.
     */
    public void openTypeThreeClip(ClipMeta clipMeta, boolean animate) {
        openClip(clipMeta, animate);
    }

    /**
     * Column type 2: a clip page opened from the menu.
     */
    public void openTypeTwoClip(ClipMeta clipMeta, boolean animate) {
        openClip(clipMeta, animate);
    }

    /**
     * Column type 4: the user's own posts. With new contributions the feed opens on the newest.
     */
    public void openContributions(ClipMeta clipMeta, boolean hasNew) {
        Map<String, String> params = new HashMap<>();
        params.put("new", hasNew ? "1" : "0");
        this.helper.reloadPage(clipMeta == null ? 0 : clipMeta.getShowType(),
                clipMeta == null ? "" : clipMeta.getName(), MainFeeds.FeedType.CUTT_USER_DATA_POST,
                clipMeta == null ? null : clipMeta.getId(), null, null, 0, false, true, true, null, false, params);
    }

    /**
     * Column type 5: the message centre.
     */
    public void openTypeFiveColumn() {
        jump("message", "");
    }

    /**
     * Column type 6: the user centre. In the fixed-navigation screen it is that screen's user tab;
     * a menu-style app has no such tab, so the centre opens on a screen of its own.
     */
    public void openTypeSixColumn(String userId) {
        if (fixNav() == null && this.context instanceof Activity) {
            VipCenterActivity.start((Activity) this.context);
            return;
        }
        jump("userCenter", StringUtils.isBlank(userId) ? "" : userId);
    }

    /**
     * Column type 17: friends.
     */
    public void openTypeSeventeenColumn() {
        jump("friends", "");
    }

    /**
     * Column type 20: the wallet of the given user, or of the current user for null.
     */
    public void openTypeTwentyColumn(String userId) {
        jump("wallet", StringUtils.isBlank(userId) ? "" : userId);
    }

    /**
     * Column type 10: discover.
     */
    public void openTypeTenColumn() {
        jump("discover", "");
    }

    /**
     * Column type 19: one article of a clip.
     */
    public void openClipItem(String itemId, String name) {
        Logger.d("ClipNavigator", "openClipItem " + itemId + " " + name);
        jump("article", itemId);
    }

    /**
     * A clip that is a web page.
     */
    public void openUrl(String url, String clipId, String name, int template) {
        this.currentClipId = clipId;
        Logger.d("ClipNavigator", "openUrl " + name + " template " + template);
        jump("url", url);
    }

    /**
     * The settings screen, from the side menu.
     */
    public void openSettings() {
        this.context.startActivity(new Intent(this.context, SettingActivity.class));
    }

    /**
     * The login screen; its result comes back with request code NONE.
     */
    public void openLogin() {
        if (this.context instanceof Activity) {
            VipLoginActivity.launchForResultDefault((Activity) this.context, NONE);
        }
    }

    /**
     * A user's space; a blank id opens the current user's own.
     */
    public void openUserProfile(String userId) {
        openTypeSixColumn(userId);
    }

    /**
     * The composer for the current clip.
     */
    public void openNewPost() {
        jump("post", StringUtils.isBlank(getCurrentClipId()) ? "" : getCurrentClipId());
    }

    // ---------------- Navigator: what the fixed-navigation screen asks of its home page ----------------

    /**
     * The fixed-navigation screen this navigator works in, or null elsewhere.
     */
    private FixNavActivity fixNav() {
        return this.context instanceof FixNavActivity ? (FixNavActivity) this.context : null;
    }

    /**
     * Shows page type of the fixed-navigation screen; false when not in that screen.
     */
    private boolean navigateTo(int type, Object data) {
        FixNavActivity nav = fixNav();
        if (nav == null || nav.getNavManager() == null) {
            return false;
        }
        nav.getNavManager().navigateTo(type, data);
        return true;
    }

    /**
     * The default navigation page (page 8 of the fixed navigation), with its data.
     */
    @Override
    public void openDefaultNav(Object data) {
        navigateTo(8, data);
    }

    /**
     * The home page (page 0 of the fixed navigation).
     */
    @Override
    public void openHomeNav() {
        navigateTo(0, null);
    }

    @Override
    public void openNearbyNav() {
        jump("nearby", "");
    }

    @Override
    public void openSearchNav() {
        if (this.context instanceof Activity) {
            SquareSearchActivity.startWithHint((Activity) this.context, "",
                    ZhiyueApplication.getInstance().getUserSettings().getSearchTip());
        }
    }

    @Override
    public void openClipUrl(String url, String clipId, String name) {
        openUrl(url, clipId, name, 0);
    }

    /**
     * Opens one of the app's clips by id; an unknown id does nothing.
     */
    @Override
    public void openClipById(String clipId) {
        ClipMeta clip = null;
        try {
            clip = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip(clipId);
        } catch (RuntimeException e) {
            Logger.e("ClipNavigator", "openClipById " + clipId, e);
        }
        if (clip != null) {
            openClip(clip, true);
        }
    }

    /**
     * One private chat: the chat tab (page 3) of the fixed navigation opens on it.
     */
    @Override
    public void gotoChatting(String targetId, String task) {
        navigateTo(3, new ChattingListRongCloudActivity.ChatInfo(targetId, "消息", false, task));
    }

    @Override
    public void gotoChattingList(Object data) {
        navigateTo(3, data);
    }

    @Override
    public void gotoCommunity(ClipMeta clip, boolean animate) {
        openClip(clip, animate);
    }

    /**
     * The user's page (page 2 of the fixed navigation), with where to land in it.
     */
    @Override
    public void gotoVipCenter(VipCenterActivity.VipCenterParams params) {
        navigateTo(2, params);
    }

    /**
     * The login check for posting passed: the composer opens for the current clip.
     */
    @Override
    public void onProceed() {
        openNewPost();
    }

    private void jump(String type, String id) {
        if (this.context instanceof Activity) {
            LinkJumper.jump((Activity) this.context, new LinkBvo(type, id));
        }
    }
}
