/*
 * Turns a typed link (a LinkInfo with a type string, an id, optional data and order parameters)
 * into the matching screen, web page, mini program or publishing flow. Every public entry point
 * funnels into the five-argument jump, which matches the type one branch at a time. Types listed
 * in requiresLogin are held in the static pendingLink while an anonymous user logs in.
 * onActivityResult replays that link once the login screen reports success. URL links may instead
 * go through checkJump and dispatchJump, which act on the top activity of ActivityStack, or
 * through openUrl, which can run an in-app JS API call instead of loading the page.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.event.LoginEvent;
import com.dormevio.zhiyue.android.event.PostEvent;
import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.ActivityResultHandler;
import com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivity;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.DiscoverDiscoverActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.DiscoverLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.MyFollowActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ProfileBrowseRecordsListActivity;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketDetailsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipChangePasswordActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipScoreMallActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.PostaJobActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.LoadCorporateProfileTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Static-only helper. The one piece of state it shares across calls is pendingLink, so every jump
 * that passes or defers its login check overwrites it.
 */
public class LinkJumper {
  /**
   * Hook that jump calls once when it finishes a link. It also runs on branches that defer the
   * login check or return false at the end. For articles it is handed to the action listener
   * instead of being called here.
   */
  public static interface JumpCallback {
    void add();
  }

  /**
   * Source of a jump. The link type picks the branch; what the id holds depends on the type: an
   * article id, clip id, URL, user id, or a "#"-separated mini program spec.
   */
  public static interface LinkInfo {
    /**
     * link type
     */
    String getLinkType();

    /**
     * link id
     */
    String getLinkId();

    /**
     * Extra key/value data. For url links the keys "id", "jump", "view", "type" and "uniqueId" are
     * read by the redirect path, and for clips a non-empty map selects openClipWithLink.
     */
    Map<String, String> getLinkData();

    /**
     * Ordered extra parameters. Only the first element is read, by the quanyouquan and zhipin
     * branches.
     */
    List<String> getOrderParam();

    /**
     * Clip the link was found in; only the subject branch passes it on.
     */
    String getClipId();
  }

  /**
   * Single slot for the link waiting on login. A second deferred link replaces the first. It is
   * cleared whenever a jump proceeds without the login gate, so it is replayed at most once and
   * only if nothing else jumped in between.
   */
  static LinkInfo pendingLink;

  /**
   * Must be forwarded from the host activity's own onActivityResult. Only these three
   * request/result pairs are handled here; other request codes started by jump are not.
   */
  public static void onActivityResult(Activity activity, int requestCode, int resultCode) {
    // Login was started with request code ClipNavigator.NONE by jump or openUrl. A result code of
    // 1 is taken as success, and the held link is re-run with the default "other" entry.
    if (requestCode == ClipNavigator.NONE && resultCode == 1) {
      jump(activity, pendingLink);

    } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      autoLogin(activity);
    } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      onLoginSuccess(ZhiyueApplication.getInstance(), activity);
    }
  }

  /**
   * Reloads the user from the server with the REMOTE cache strategy and the application's user
   * load arguments, handing the outcome to UserInfoCheckCallback bound to this activity.
   */
  private static void autoLogin(Activity activity) {
    ZhiyueApplication application = ZhiyueApplication.getInstance();
    new LoginChecker(application.getZhiyueModel(), ApiClient.CacheStrategy.REMOTE, application.getUserLoadArg(),
        application.getUserLoadOption()).setCallback(new UserInfoCheckCallback(activity, application)).execute();
  }

  /**
   * Refreshes app-wide login state, then copies the model's avatar and phone into user settings
   * before broadcasting LoginEvent. Listeners therefore see the settings already updated.
   * getUser() is dereferenced, so it assumes a logged-in user is loaded.
   */
  static void onLoginSuccess(ZhiyueApplication application, Activity activity) {
    application.onLoginStateChanged();
    String useravat = application.getZhiyueModel().getUserAvatar();
    application.getUserSettings().setUserAvatar(useravat);
    application.getUserSettings().setUserPhone(application.getZhiyueModel().getUser().getPhone());
    EventBus.getDefault().post(new LoginEvent());
    ToastUtils.show(activity, "登录成功");
  }

  /**
   * Default entry "other" and beginTime 0, so no splash analytics or splash link parameters are
   * applied.
   */
  public static boolean jump(Activity activity, LinkInfo link) {
    return jump(activity, link, "other", 0);
  }

  public static boolean open(Activity activity, LinkInfo link) {
    return jump(activity, link);
  }

  /**
   * Same as openFeedItem with an explicit entry and position.
   */
  public static boolean openItem(Activity activity, MixFeedItemBvo item, String entry, int position) {
    return openFeedItem(activity, item, entry, position);
  }

  /**
   * Uses entry "105", the splash entry. Articles then record a splash click, subjects are opened
   * with "other", and URLs record a splash click with article id "0".
   */
  public static boolean jump(Activity activity, LinkInfo link, final JumpCallback callback) {
    return jump(activity, link, "105", 0, callback);
  }

  /**
   * Opens a feed item tapped in a list with no entry of its own.
   */
  public static boolean openFeedItem(Activity activity, MixFeedItemBvo item) {
    // Entry "other" and position 0.
    return openFeedItem(activity, item, "other", 0);
  }

  /**
   * Opens a feed item (a banner card, a feed row) through its link, with entry naming where it was
   * tapped. position is the item's place in its list; only the link decides what opens. Returns
   * whether something was opened; a null item opens nothing.
   */
  public static boolean openFeedItem(Activity activity, MixFeedItemBvo item, String entry, int position) {
    // The item itself serves as the LinkInfo, so the feed item's link type and id drive the jump.
    if (activity == null || item == null) {
      return false;
    }
    // position is only logged here; jump always receives beginTime 0.
    Logger.d("LinkJumper", "openFeedItem " + entry + " at " + position);
    return jump(activity, item, entry, 0);
  }

  /**
   * Convenience overload with no callback.
   */
  public static boolean jump(Activity activity, LinkInfo link, String entry, int beginTime) {
    return jump(activity, link, entry, beginTime, null);
  }
  
  /**
   * Returns true when a branch opened something and returned explicitly. Deferred logins, unknown
   * types, blank ids and branches without their own return all end at the final false.
   */
  public static boolean jump(Activity activity, LinkInfo link, String entry, int beginTime,
      final JumpCallback callback) {
    if (link != null && StringUtils.isNotBlank(link.getLinkType())) {
      String linkType = link.getLinkType();
      Logger.d("LinkJumper", "jump linkType:" + linkType);

      // Gate check: a type from requiresLogin with an anonymous user stores the link and opens
      // login for result. The callback still runs, but false is returned because nothing was
      // opened yet.
      if (requiresLogin(linkType) && ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
        pendingLink = link;
        VipLoginActivity.launchForResultDefault(activity, ClipNavigator.NONE);
        if (callback != null){
            callback.add();
        }
        return false;
      } else {
        // Clears any link left from an earlier deferred login, so a later login result cannot
        // replay a stale link.
        pendingLink = null;
        if (StringUtils.equals("article", linkType)) {
          String articleId = link.getLinkId();
          if (StringUtils.isNotBlank(articleId)) {

            // The callback goes to the listener rather than being called directly, because the
            // article loads asynchronously through ArticleActionHelper.
            AddActionListener addActionListener = new AddActionListener(callback);
            ArticleActionHelper helper = new ArticleActionHelper(activity, addActionListener);

            // Splash entry: records the splash click and tags comment, share and entry sources as
            // SPLASH. Banner entry only tags the share source. Any other entry loads the article
            // with no link parameters.
            if ("105".equals(entry)) {
              // 开屏文章
              Analytics.record(ActionLogs.splashClick(articleId, null));
              CardMetaAtom.LinkParam cardLink = new CardMetaAtom.LinkParam();
              cardLink.commentEntry = entry;
              cardLink.shareEntry = ActionLogger.ShareSource.SPLASH;
              cardLink.entry = ActionLogger.ShareSource.SPLASH;

              helper.setLinkParam(cardLink);

            } else if (ActionLogger.ShareSource.BANNER.equals(entry)) {
              // banner栏点击文章
              CardMetaAtom.LinkParam cardLink = new CardMetaAtom.LinkParam();
              cardLink.shareEntry = ActionLogger.ShareSource.BANNER;

              helper.setLinkParam(cardLink);
            }

            helper.loadArticle(articleId);
            return true;
          }


        } else if (StringUtils.equals("clip", linkType)) {
          // A blank clip id falls out of the chain to the final false. launchClip returns false
          // when the clip is missing or has column type 48, and that result is passed back after
          // the callback.
          String clipId = link.getLinkId();
          if (StringUtils.isNotBlank(clipId)) {
            boolean result = launchClip(activity, clipId, link);
            if (callback != null){
                callback.add();
            }
            return result;
          }


        } else if (StringUtils.equals("subject", linkType)) {
          String subjectId = link.getLinkId();
          if (StringUtils.isNotBlank(subjectId)) {
            // The splash entry "105" is not forwarded; TopicListActivity receives "other" instead,
            // together with the link's clip id and beginTime.
            if ("105".equals(entry)) {
              TopicListActivity.start(activity, subjectId, link.getClipId(),
                      "other", beginTime);
            }else {
              TopicListActivity.start(activity, subjectId, link.getClipId(),
                      entry, beginTime);
            }

            if (callback != null){
                callback.add();
            }
            return true;
          }


        } else if (StringUtils.equals("url", linkType)) {
          String url = link.getLinkId();
          if (StringUtils.isNotBlank(url)) {
            if ("105".equals(entry)) {
              Analytics.record(ActionLogs.splashClick("0", url));
            }
            // A url link whose data has an "id" plus either "jump" or "view" is handed to
            // checkJump with no dedup list. It returns true without opening the URL here and
            // without calling the callback.
            Map<String, String> linkData = link.getLinkData();
            if (linkData != null) {
                String uniqueid = linkData.get("id");
                if(uniqueid != null) {
                    String jump = linkData.get("jump");
                    String view = linkData.get("view");
                    if(jump != null || view != null) {
                        checkJump(linkData,null);
                        return true;
                    }
                }
            }
            // Plain URLs go through openUrl with no view, so the view may still come from the
            // URL's own "view" query parameter.
            openUrl(activity, url,null);
            if (callback != null){
                callback.add();
            }
            return true;
          }

        } else if (StringUtils.equals("nick", linkType)) {
          // 设置昵称
          VipInfoActivityV2.startForEdit(activity, linkType);
          if (callback != null){
              callback.add();
          }
          return true;
        } else if (StringUtils.equals("passwd", linkType)) {
          // 修改密码
          if (!ZhiyueApplication.getInstance().getZhiyueModel().getUser().isBinded()) {
            VipBindPhoneActivity.start(activity, null, "bind");
            return false;
          } else {
            activity.startActivity(new Intent(activity, VipChangePasswordActivity.class));
            if (callback != null){
                callback.add();
            }
            return true;
          }
        } else if (StringUtils.equals("phone", linkType)) {
          // 绑定手机
          if (ZhiyueApplication.getInstance().getZhiyueModel().getUser().isBinded()) {
            VipChangeBindPhoneActivity.start(activity,
                    ZhiyueApplication.getInstance().getZhiyueModel().getUser().getPhone());
          } else {
            VipBindPhoneActivity.start(
                    activity, null, "bind");
          }
          if (callback != null){
              callback.add();
          }
          return true;
        } else if (StringUtils.equals("avatar", linkType)) {
          // 头像
          VipInfoActivityV2.startForEdit(activity, linkType);
          if (callback != null){
              callback.add();
          }
          return true;
        } else if (StringUtils.equals("region", linkType)) {
          // In city mode this type opens nothing and returns false without calling the callback.
          boolean city = ZhiyueApplication.getInstance().getZhiyueModel().isCity();
          if (city) {
            // 是城市频道
            return false;
          } else {
            // Passes the user's current region id, or "" when the user or region is missing, so
            // the list can mark a selection.
            User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
            PortalRegionListActivity.start(activity, null,
                    (user != null && user.getRegion() != null) ? user.getRegion().getId() : "");
            if (callback != null){
                callback.add();
            }
            return true;
          }
        } else if (StringUtils.equals("birth", linkType)) {
          // 生日
          VipInfoActivityV2.startForEdit(activity, linkType);
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("score", linkType)) {
          // 积分
          VipScoreMallActivity.launch(activity);
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("wallet", linkType)) {
          // 钱包
          MyWalletActivity.start(activity);
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("invite", linkType)) {
          // 邀请
          String title = activity.getString(R.string.invite_title);
          // The invite URL comes from the user's admin URLs; getUser() and getAdminUrls() are
          // dereferenced without checks here, unlike the inform branch.
          WebPageLauncher.open(activity,
                  ZhiyueApplication.getInstance().getZhiyueModel().getUser().getAdminUrls().getInvateUrl(), title);
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("nearby", linkType)) {
          // 附近的人
          String nearby = activity.getString(R.string.find_user_near);

          // Opens discovery with a synthetic DiscoverType whose title is the localized
          // nearby-users string.
          DiscoverLauncher.open(activity, new DiscoverType(-9999, nearby, 0, 0));
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("inform", linkType)) {
          // 举报
          User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
          // Opens the report page only when admin URLs exist and the inform URL is non-blank.
          // Otherwise control falls to the final false.
          if (user != null && user.getAdminUrls() != null) {
            if (StringUtils.isNotBlank(user.getAdminUrls().getInformUrl())) {
              WebPageLauncher.open(activity,
                      user.getAdminUrls().getInformUrl(), activity.getString(R.string.complaint));
              if (callback != null){
                  callback.add();
              }
              return true;
            }
          }

        } else if (StringUtils.equals("grab", linkType)) {
          String articleId = link.getLinkId();
          if (StringUtils.isNotBlank(articleId)) {
            // Like the article branch but with AddActionListener2 and no link parameters; the
            // callback again travels with the listener.
            AddActionListener2 providedActionListener = new AddActionListener2(callback);
            ArticleActionHelper helper = new ArticleActionHelper(activity, providedActionListener);
            helper.loadArticle(articleId);
            return true;
          }

        } else if (StringUtils.equals("scoreMall", linkType)) {
          // 积分商城
          String articleId = link.getLinkId();
          if (StringUtils.isNotBlank(articleId)) {
            // The link id is passed to SharePanel.open with an empty first string argument.
            SharePanel
                    .open(activity, "", articleId);
            if (callback != null){
                callback.add();
            }
            return true;
          }

        } else if (StringUtils.equals("register", linkType)) {
          // 注册
          if (ZhiyueApplication.getInstance().getZhiyueModel() != null
                  && ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            VipRegisterActivity.startForResult(
                    activity, 1);
          }
          if (callback != null){
              callback.add();
          }
          return true;
        } else if (StringUtils.equals("hot1day", linkType)) {
          // 昨日热文
          HotArticlesActivity.start(activity,
                  link.getLinkId(), 0);
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("hot3day", linkType)) {
          // 前三天热文
          HotArticlesActivity.start(activity,
                  link.getLinkId(), 3);
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("hotweek", linkType)) {
          // 一周热文
          HotArticlesActivity.start(activity,
                  link.getLinkId(), 7);
          if (callback != null){
              callback.add();
          }
          return true;
        } else if (StringUtils.equals("profile", linkType)) {
          // 打开用户专栏
          String userId = link.getLinkId();
          if (StringUtils.isNotBlank(userId)) {
            // Opens the given user's profile; the false flag is passed as is.
            UserProfileNavigator.open(activity, userId, false);
            if (callback != null){
                callback.add();
            }
            return true;
          }

        } else if (StringUtils.equals("whoviewme", linkType)) {
          // 谁看过我
          ProfileBrowseRecordsListActivity.start(
                  activity);
          if (callback != null){
              callback.add();
          }
          return true;
        } else if (StringUtils.equals("openGps", linkType)) {
          // 开启定位服务
          activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          if (callback != null){
              callback.add();
          }
          return true;

        } else if (StringUtils.equals("skillDesc", linkType)) {
          // 技能描述编辑页面
          showSkillDesc(activity);

        }else if (StringUtils.equals("smallApp", linkType)) {

          // Expects exactly three "#"-separated parts with a digits-only third part, e.g.
          // "gh_a#pages/home#0" gives app id "gh_a", path "pages/home", type 0. Any other shape
          // launches nothing.
          String appIdEntity = link.getLinkId();

          if (StringUtils.isNotBlank(appIdEntity)) {
            String[] apps = appIdEntity.split("#");

            if (apps != null && apps.length == 3 && TextUtils.isDigitsOnly(apps[2])) {

              launchMiniProgram(activity, apps[0], apps[1], Integer.parseInt(apps[2]));

            }
          }
        }
        else if (StringUtils.equals("userCenter", linkType)){

            // Opens the fixed navigation screen on tab type 2.
            FixNavActivity.startWithNaviType(activity, 2);
        }else  if ( StringUtils.equals("post",linkType)){


            // The link id is a clip id. Its clip type picks the publish screen: 37 subject post
            // (request 300), 38 help draft (301), template card type 9 second-hand draft (303),
            // anything else an article draft (302).
            String clipId = link.getLinkId();
            ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
            ClipMeta clipMeta = zhiyueModel.getAppClips().getClip(clipId);

            if ( null != clipMeta){

                switch (clipMeta.getType()){
                    case 37:{

                        SubjectPostActivity.start(
                                activity,
                                null,
                                null,
                                link.getLinkId(),
                                true,
                                300,
                                false,
                                null,
                                false,"20004", SelectPublishActivity.PUBLISH_SOURCE,null);

                        break;
                    }
                    case 38:{

                        try {
                            long now = System.currentTimeMillis();
                            String ua = SelectPublishActivity.PUBLISH_SOURCE;
                            PublishLauncher.startHelpTougaoForResult(activity, new TougaoDraft(now, "", 0, "", "20004", ua, null), link.getLinkId(), 301);

                        }catch (Exception e){

                        }
                        break;
                    }
                    default:{

                        // CardLink.getType reads the clip's template with 0 as the fallback, so a
                        // clip with no usable template takes the article path.
                        if (CardLink.getType(clipMeta.getTemplate(), 0) == 9) {

                            try {

                                long now = System.currentTimeMillis();
                                String containerId = link.getLinkId();
                                String ua = SelectPublishActivity.PUBLISH_SOURCE;
                                PublishLauncher.startSecondHandTougaoForResult(activity, new SecondHandTougaoDraft(now, "", 0, containerId, -1, "20004", ua), 303);

                            } catch (ApiException2 e) {

                                e.printStackTrace();
                            }

                        } else {

                            try {

                                long now = System.currentTimeMillis();
                                String ua = SelectPublishActivity.PUBLISH_SOURCE;
                                PublishLauncher.startPostArticleForResult(activity, new TougaoDraft(now, "", 0, "", "20004", ua, null), link.getLinkId(), "", 302);

                            }catch (Exception e){

                            }
                        }
                    }
                }
                // Replaces any earlier sticky PostEvent so a screen subscribing later receives
                // only this one, carrying the clip id. This runs only when the clip exists,
                // whichever publish screen was chosen.
                EventBus.getDefault().removeStickyEvent(PostEvent.class);
                EventBus.getDefault().postSticky(new PostEvent(4,5,-1,link.getLinkId(),""));
            }
        }else if (StringUtils.equals("quanyouquan", linkType)){
            int showMode;
            // The first order parameter picks the display mode: "list" gives 3, "toast" gives 4,
            // anything else or no parameters gives 0. The link id is parsed as the ticket's long
            // id.
            if (link.getOrderParam() != null && link.getOrderParam().size() > 0) {
                String orderParam = link.getOrderParam().get(0);
                if ("list".equals(orderParam)) {
                    showMode = 3;
                } else if ("toast".equals(orderParam)) {
                    showMode = 4;
                } else {
                    showMode = 0;
                }
            } else {
                showMode = 0;
            }
            TicketDetailsActivity.start(activity, Long.valueOf(link.getLinkId()).longValue(), showMode, "");
        }else if (StringUtils.equals("pushNotice",linkType)){
          try {
              Logger.d("LinkJumper", "LINK_TYPE_PUSHNOTICE setNotificationSwitchRedPacketClicked");
              // Marks the red-packet notification prompt as clicked before opening system
              // notification settings; any failure is only logged.
              ZhiyueApplication.getInstance().getUserSettings().setNotificationSwitchRedPacketClicked();
              KeyboardUtils.openNotificationSettings(activity);
          } catch (Exception e) {
              Logger.e("LinkJumper", "LINK_TYPE_PUSHNOTICE error ", e);
          }
        }
        else if (StringUtils.equals("discover", linkType)) {
            DiscoverDiscoverActivity.start(activity);
        } else if (StringUtils.equals("friends", linkType)) {
            // Clears the follow badge before showing the current user's follow list, so the badge
            // is gone on return.
            BadgeDisplay.clearFollowBadge(activity);
            MyFollowActivity.start(activity, ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
        } else if (StringUtils.equals("merchantApply", linkType)) {
            // Request code 10086 with the current user id.
            CorporateHomeEditActivity.startForResult(activity,
                    10086, ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
        }
        else if (StringUtils.equals("addTicket", linkType)) {
            // Opens the current user's own profile.
            UserProfileNavigator.open(activity, ZhiyueApplication.getInstance().getZhiyueModel().getUserId(), false);
        }
        else if (StringUtils.equals("ticketList", linkType)) {
            // Opens the model's own-tickets URL with an empty title.
            WebPageLauncher.open(activity, ZhiyueApplication.getInstance().getZhiyueModel().getTicketMine(),"");
        }
        else if (StringUtils.equals("zhipin", linkType)){
            // The first order parameter is required for every zhipin link; without it nothing
            // opens and the callback is skipped.
            if(link.getOrderParam() == null || link.getOrderParam().size() == 0){
                return false;
            }

            Logger.d("LinkJumper", "LINK_TYPE_ZHIPIN  linkType:" + linkType + "     OrderParam 1 :" + link.getOrderParam().get(0));

            // The link id picks the page. "home", "my" and "mp" open the main screen with the
            // first parameter and the id. "resumes" (mode 2) and "jobs" (mode 1) parse the first
            // parameter as an integer, and any other id opens nothing.
            if ("home".equals(link.getLinkId())
                    || "my".equals(link.getLinkId())
                    || "mp".equals(link.getLinkId())){
                ZhipinMainActivity.start(activity, link.getOrderParam().get(0), link.getLinkId());
            }else if ("resumes".equals(link.getLinkId())){
                //发出的简历
                SendedResumeJobActivity.start(activity, 2,Integer.valueOf(link.getOrderParam().get(0)));
            }else if ("jobs".equals(link.getLinkId())){
                //已申请的职位
                SendedResumeJobActivity.start(activity, 1,Integer.valueOf(link.getOrderParam().get(0)));
            }

        }else if (StringUtils.equals("postResume", linkType)){
            //投递简历
            CreationResumeActivity.startForResult(activity, 10096);

        }else if (StringUtils.equals("postJob", linkType)){
            //发布职位
            PostaJobActivity.startForResult(activity, 10088, 3);

        }else if (StringUtils.equals("message", linkType)){
            //消息中心
            VipMessageCenterActivity.startForResult(activity, FixNavActivity.REQUEST_MESSAGE_CENTER);

        }else if (StringUtils.equals("corpForm", linkType)){
            //完善企业表单
            ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
            // Loads the corporate profile for the current user asynchronously;
            // CorporateEditCallback receives the result with this activity.
            if (zhiyueModel != null) {
                // 读取企业信息
                LoadCorporateProfileTask task = new LoadCorporateProfileTask(zhiyueModel, zhiyueModel.getUserId(), "");
                task.setCallback(new CorporateEditCallback(activity)).execute();
            }
        }
      }
    }
      // Shared tail for a null or blank link type, unknown types, blank ids and every branch
      // without its own return. The callback runs here and the result is false even if a screen
      // was started above.
      if (callback != null){
          callback.add();
      }
    return false;
  }

  /**
   * type: 0 正式版本，1 开发版，2 体验版
   */
  private static void launchMiniProgram(Context activity, String appId, String orgId, Integer type){
    // The platform API object is created with the value of getServerHostForCurrent as its app id
    // argument.
    final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, ZhiyueApplication.getInstance()
            .getServerHostForCurrent());
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

    // The mini program's app id goes in userName; a second part of "index" leaves path unset so
    // the mini program opens its default page.
    req.userName = appId;

    if (!"index".equals(orgId)) {
      req.path = orgId;    //拉启动小程序页路径
    }
    // Launch type from the spec: 0 release, 1 development, 2 trial, per the method comment.
    req.miniprogramType = type;  //可选打开 开发版，体验版和正式版

    wxapi.sendReq(req);
  }

  /**
   * An empty URL does nothing. HTTP(S) URLs whose path starts with "/jsapi/" are run as an in-app
   * API call instead of being loaded. Other URLs open full screen or in SimpleBorwser depending on
   * view.
   */
  public static void openUrl(Activity activity, String url, String view) {

    if(TextUtils.isEmpty(url))
      return;

    if(!TextUtils.isEmpty(url) && url.startsWith("http")) {
      Uri uri = Uri.parse(url);
      String subPath = uri.getPath();
      String start = "/jsapi/";
      if (!TextUtils.isEmpty(subPath) && subPath.startsWith(start)) {
        // 判断 jsapi 是否登录
        JsWebView mJsWebView = new JsWebView(activity);
        ActivityResultHandler rh = new ActivityResultHandler(activity, mJsWebView, ZhiyueApplication.getInstance().getImageFetcher(), ZhiyueApplication.getInstance().getZhiyueModel(), ZhiyueApplication.getInstance().getArticleTransform(),activity.getLayoutInflater(),20000);
        // The API name is everything after the first "/jsapi/" in the URL, query included; a URL
        // ending in "/jsapi/share?x=1" yields "share?x=1".
        String api = url.substring(url.indexOf(start) + start.length());
        // When this API needs login and the user is anonymous, the URL is wrapped as a url link
        // and held in pendingLink. After login, jump sends it back through openUrl, which runs the
        // API then.
        boolean isLogin = rh.isLoginRequired(api) && ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous();
        if(isLogin){
          pendingLink = new LinkBvo("url", url);
          VipLoginActivity.launchForResultDefault(activity, ClipNavigator.NONE);
        }else{
          rh.invoke(api);
        }
        return;
      }
    }
    // Without an explicit view, the URL's own "view" query parameter is used; a parse failure is
    // ignored and leaves view empty.
    if(TextUtils.isEmpty(view)) {
        try {
            Uri uri = Uri.parse(url);
            view = uri.getQueryParameter("view");
        }catch (Exception e){}
    }
    // The view check decides between a full-screen web page posted to the UI thread and the plain
    // SimpleBorwser screen with an empty title.
    if (!TextUtils.isEmpty(view) && "fullscreen".endsWith(view)) {
        activity.runOnUiThread(new FullscreenWebRunnable(activity, url));
    }else {
      SimpleBorwser.start(activity, "", url);
    }
  }

  /**
   * Requires a non-null model and loaded user. Logged-in users edit their current skill
   * description. Anonymous users get the plain login screen, not the for-result one, so nothing is
   * replayed afterwards.
   */
  public static void showSkillDesc(Activity activity) {
    ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    if (zhiyueModel != null) {
      if (!zhiyueModel.getUser().isAnonymous()) {
        WhatICanDoActivity.start(
                activity,0,zhiyueModel.getUser().getSkillDesc());
      } else {
        VipLoginActivity.start(activity);
      }
    }
  }

  /**
   * Resolves the clip id against the app's clip list. A missing clip or column type 48 returns
   * false without navigating.
   */
  private static boolean launchClip(Activity activity, String clipId, LinkInfo link) {
    ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

    ClipMeta clipMeta = zhiyueModel.getAppClips().getClip(clipId);
    ClipNavigator navigator = new ClipNavigator(activity, new NavigationActivityHelper(activity),
        ClipNavigator.NONE, ClipNavigator.NONE,
            ClipNavigator.NONE, ClipNavigator.ACTIVE, ClipNavigator.NONE,
            ClipNavigator.NONE, ClipNavigator.NONE, ClipNavigator.NONE);
    if (clipMeta != null && clipMeta.getColumnType() != 48) {
      if (link != null) {
        Map<String, String> info = link.getLinkData();
        // A link carrying non-empty data opens through openClipWithLink so the navigator can use
        // that data. Otherwise the enter and exit flags are reset to NONE before a plain openClip.
        if (info != null && !info.isEmpty()) {
          navigator.openClipWithLink(clipMeta, true, link);
          return true;
        }
      }
      navigator.setExitFlag(ClipNavigator.NONE);
      navigator.setEnterFlag(ClipNavigator.NONE);
      navigator.openClip(clipMeta, true);
      return true;
    } else {
      // 频道不存在或被屏蔽
      return false;
    }
  }

  /**
   * Reads redirect instructions from the map: "type", "view", "id" (the URL or message) and
   * "uniqueId" (the dedup key). Non-url types are handed to LinkJumpRunnable on the top activity's
   * UI thread. Url types need a non-empty "id"; with a jumpids list, a uniqueId already in it is
   * skipped. Any exception is logged and swallowed.
   */
  public static void checkJump(Map<String, String> orderParam, List<String> jumpids) {
    try {
      String url_type = orderParam.get("type");
      String url_view = orderParam.get("view");
      String url_msg = orderParam.get("id");
      String url_id = orderParam.get("uniqueId");
      if(!"url".equals(url_type)) {
        ActivityStack stack = ActivityStack.getInstance();
        if (stack != null) {
          final Activity activity = stack.getTopActivity();
          if(activity != null) {
            activity.runOnUiThread(new LinkJumpRunnable(activity,url_type, url_msg, url_id));
          }
        }
        return;
      }

      if(jumpids != null) {
        // The "url" test repeats the one above and always passes here. The real filters are an
        // empty message and a uniqueId already handled, so each uniqueId is dispatched at most
        // once per list.
        if(!"url".equals(url_type) || TextUtils.isEmpty(url_msg) || jumpids.contains(url_id) ){
          return;
        }

        dispatchJump(orderParam,url_msg,url_view,jumpids,url_id);

      }else {
        if(TextUtils.isEmpty(url_msg) ){
          return;
        }
        dispatchJump(orderParam,url_msg,url_view,null,url_id);
      }

    }catch (Exception ex){
      Logger.e("LinkJumper", "checkJump error ",ex);
    }
  }

  /**
   * Acts on the current top activity. "home" starts FixNavActivity with the URL and view as
   * extras. "waitHome" acts only when the top activity is a live FixNavActivity on its article
   * tab, otherwise doing nothing and recording nothing. Any other value opens on any live top
   * activity. Each dispatch that proceeds records its uniqueId in jumpids when one is given and
   * reports eventFinish.
   */
  private static void dispatchJump(Map<String, String> orderParam, String url_msg, String url_view, List<String> jumpids,String url_id) {
    ActivityStack stack = ActivityStack.getInstance();
    if (stack != null) {
      String url_jump = orderParam.get("jump");
      Activity activity = stack.getTopActivity();

      if ("home".equals(url_jump)) {
        if (jumpids != null) {
          jumpids.add(url_id);
        }
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.putExtra("url_msg", url_msg);
        intent.putExtra("view_msg", url_view);
        activity.startActivity(intent);
        ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(activity, url_id, new com.okhttplib.a.CallbackOk<>());
      } else if ("waitHome".equals(url_jump)) {
        if (activity != null && !activity.isFinishing() && activity instanceof FixNavActivity) {
          FixNavActivity fixNavActivity = (FixNavActivity) activity;
          if (fixNavActivity.isArticleNav()) {
            if (jumpids != null) {
              jumpids.add(url_id);
            }
            ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(activity, url_id, new com.okhttplib.a.CallbackOk<>());
            // A "pop" view opens the URL in the full-screen runnable on the UI thread; any other
            // view goes through openUrl, which may still pick full screen from the view.
            if ("pop".equals(url_view)) {
              activity.runOnUiThread(new FullscreenWebRunnable(activity, url_msg));
            } else {
              openUrl(activity, url_msg, url_view);
            }
          }
        }
      } else {
        if (activity != null && !activity.isFinishing()) {
          if (jumpids != null) {

            jumpids.add(url_id);
          }
          ZhiyueApplication.getInstance().getZhiyueModel().eventFinish(activity, url_id, new com.okhttplib.a.CallbackOk<>());
          if ("pop".equals(url_view)) {

            // Uses FullscreenWebRunnable2 here, while the waitHome path uses FullscreenWebRunnable
            // for the same "pop" view.
            activity.runOnUiThread(new FullscreenWebRunnable2(activity, url_msg));
          } else {
            openUrl(activity, url_msg, url_view);
          }
        }
      }
    }
  }

  /**
   * Link types that need a logged-in user before jump runs them. An anonymous user's link of these
   * types is held in pendingLink behind the login screen. Types not listed, such as passwd's bind
   * fallback or skillDesc, check login state themselves or not at all.
   */
  private static boolean requiresLogin(String linkType) {
    // 是否需要登录
    return StringUtils.equals(linkType, "nick")
        || StringUtils.equals(linkType, "passwd")
        || StringUtils.equals(linkType, "phone")
        || StringUtils.equals(linkType, "avatar")
        || StringUtils.equals(linkType, "region")
        || StringUtils.equals(linkType, "birth")
        || StringUtils.equals(linkType, "score")
        || StringUtils.equals(linkType, "scoreMall")
        || StringUtils.equals(linkType, "wallet")
        || StringUtils.equals(linkType, "whoviewme")
        || StringUtils.equals(linkType, "invite")
        || StringUtils.equals(linkType, "merchantApply")
        || StringUtils.equals(linkType, "addTicket")
        || StringUtils.equals(linkType, "ticketList")
        || StringUtils.equals(linkType, "postJob")
        || StringUtils.equals(linkType, "postResume")
        || StringUtils.equals(linkType, "zhipin");
  }
}
