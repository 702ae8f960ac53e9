/*
 * Resolves the app's configuration from up to three sources in a fixed order: the BuildParam that
 * the model fetches locally, then the app's string resources and bundled assets when
 * setUseResources(true) was called, then a hard-coded default for each setting. getBuildParam
 * fetches the BuildParam on first need and caches it in a field that the getters share; while the
 * fetch yields nothing or no model is set, it is tried again on each call. Most settings come from
 * the BuildParam's runtime string map, read through getRuntimeValue, getRuntimeInt and getSetting,
 * which turn missing values, and in the number helpers unparsable ones, into null so callers can
 * fall through to the next source. Several getters read resources directly and ignore both the
 * build data and the useResources flag.
 */
package com.dormevio.zhiyue.android;

import java.util.ArrayList;
import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.AppDebug;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AppParams {

    final Context context;
    ZhiyueModel zhiyueModel;
    /**
     * Cache for the model's locally fetched build data; it stays null until getBuildParam
     * succeeds, and setZhiyueModel does not clear it, so a model set later is never asked once a
     * value is held.
     */
    BuildParam buildParam;
    /**
     * False by default, so unless setUseResources(true) is called, every resource and asset
     * fallback guarded by this flag is skipped and the hard-coded default is returned.
     */
    boolean useResources;

    /**
     * Nothing is fetched here; the build data loads on the first getter call or on loadBuildParam,
     * and the model may be null now and set later.
     */
    public AppParams(Context context, ZhiyueModel zhiyueMode) {
        this.context = context;
        this.zhiyueModel = zhiyueMode;
        buildParam = null;
    }

    /**
     * 是否使用构建时内置的本地参数
     */
    public void setUseResources(boolean flag) {
        useResources = flag;
    }

    /**
     * A new model only matters for later fetches while the cached build data is still null.
     */
    public void setZhiyueModel(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * A build style of 0 to 9 is returned as is; any other value, or no build data, falls to the
     * list_style resource when resources are on, and anything still unmatched gives 1. For example
     * a build style of 12 with resources off returns 1.
     */
    public int getListStyle() {
        BuildParam buildParam = getBuildParam();
        if (buildParam != null) {
            switch (buildParam.getListStyle()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                case 9:
                    return 9;
            }
        }

        // Only the exact strings 0 to 9 match, so a resource of "10" or " 3" falls through to the
        // default 1.
        if (this.useResources) {
            String style = context.getString(R.string.list_style);
            if (style.equalsIgnoreCase("0")) {
                return 0;
            } else if (style.equalsIgnoreCase("1")) {
                return 1;
            } else if (style.equalsIgnoreCase("2")) {
                return 2;
            } else if (style.equalsIgnoreCase("3")) {
                return 3;
            } else if (style.equalsIgnoreCase("4")) {
                return 4;
            } else if (style.equalsIgnoreCase("5")) {
                return 5;
            } else if (style.equalsIgnoreCase("6")) {
                return 6;
            } else if (style.equalsIgnoreCase("7")) {
                return 7;
            } else if (style.equalsIgnoreCase("8")) {
                return 8;
            } else if (style.equalsIgnoreCase("9")) {
                return 9;
            }
        }

        return 1;
    }

    boolean isEnabled() {
        return true;
    }

    boolean isDisabled() {
        return false;
    }

    /**
     * Reads the cached field instead of calling getBuildParam, so it sees build data only after
     * another getter has loaded it; a null resource or any text other than 0 gives false.
     */
    public boolean isDefaultListStyle() {
        if (buildParam != null) {
            return buildParam.getListStyle() == 0;
        }
        if (this.useResources) {
            String style = context.getString(R.string.list_style);
            return style != null && style.equalsIgnoreCase("0");
        }
        return true;
    }

    /**
     * 参考API /api/meta/theme 有四种
     */
    public String getTheme() {
        BuildParam buildParam = getBuildParam();

        String theme = null;
        // Build data wins whenever it exists, even with a blank theme; the resource is then not
        // consulted and the blank becomes blue_shq below.
        if (buildParam != null) {
            theme = buildParam.getTheme();
        } else if (this.useResources) {
            theme = context.getString(R.string.theme);
        } else {
            theme = "blue_shq";
        }
        if (StringUtils.isBlank(theme))
            theme = "blue_shq";
        return theme;
    }

    /**
     * APP名称
     */
    public String getAppName() {
        BuildParam buildParam = getBuildParam();
        // With build data its name is returned as is; the app_name resource is used only when
        // there is no build data.
        if (buildParam != null) {
            return buildParam.getName();
        }

        if (this.useResources) {
            return context.getString(R.string.app_name);
        }

        return "";
    }

    /**
     * APP类型 0 地方管委会APP; 1 分发点APP; 2 个人公共APP; 3 团队固定APP; 4 订阅号; 5 校园管理APP
     */
    public int getAppType() {
        BuildParam buildParam = getBuildParam();
        // Build values below 6 are accepted; 6 or more falls to the app_type resource and then to
        // 2. For example a build type of 7 with resources off returns 2.
        if (buildParam != null) {
            int appType = buildParam.getAppType();
            if (appType < 6)
                return appType;
        }

        if (this.useResources) {
            int appType = Integer.parseInt(context.getString(R.string.app_type));
            if (appType < 6)
                return appType;
        }

        return 2;
    }

    /**
     * 是否允许手工编辑文章 1 允许手工编辑文章
     */
    public boolean isUserUpload() {
        BuildParam buildParam = getBuildParam();
        // Build data counts only the value 1 as enabled, the resource must read true, and with
        // neither source the default is true.
        if (buildParam != null) {
            return buildParam.getUserUpload() == 1;
        }

        if (this.useResources) {
            return getResourceBool(R.string.user_upload);
        }

        return true;
    }

    /**
     * 是否新APP 0 老APP 1 新APP
     */
    public boolean isFull() {
        BuildParam buildParam = getBuildParam();
        // Same three-step order as isUserUpload, but the final default is false.
        if (buildParam != null) {
            return buildParam.getFull() == 1;
        }

        if (this.useResources) {
            return getResourceBool(R.string.full);
        }

        return false;
    }

    /**
     * 是否默认分享
     */
    boolean isDefaultShare() {
        BuildParam buildParam = getBuildParam();
        if (buildParam != null) {
            return buildParam.getDefaultShare() == 1;
        }

        if (this.useResources) {
            return getResourceBool(R.string.autoshare);
        }

        return false;
    }

    /**
     * 单位介绍
     */
    String getIntro(Context context) {
        // The context parameter, not the field, opens the asset; with no build data and resources
        // on, raw/about.txt is read as UTF-8, and a read failure leaves the empty string.
        BuildParam buildParam = getBuildParam();
        if (buildParam != null) {
            return buildParam.getIntro();
        }

        if (this.useResources) {
            String about = "";
            InputStream aboutInput = null;
            try {
                aboutInput = context.getAssets().open("raw/about.txt");
                about = StreamUtils.readString(aboutInput, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream whether or not reading succeeded; a close failure is only
                // printed and does not change the result.
                if (aboutInput != null) {
                    try {
                        aboutInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return about;
        }

        return "";
    }

    /**
     * 加载栏目信息
     */
    List<ClipMeta> loadColumns(Context context) {
        // Only the bundled raw/columns asset is used, never the build data: its UTF-8 text is
        // parsed as a JSON list of ClipMeta. Null comes back when resources are off, the asset
        // cannot be read, or the JSON does not parse.
        if (this.useResources) {
            String columns = null;
            InputStream is = null;
            try {
                is = context.getAssets().open("raw/columns");
                columns = StreamUtils.readString(is, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (columns != null) {
                try {
                    return JsonParser.toList(columns, ClipMeta.class);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * 是否需要广告
     */
    boolean isNeedAd() {
        BuildParam buildParam = getBuildParam();
        // With build data only the value 1 enables ads; without build data or resources the
        // default is true.
        if (buildParam != null) {
            return buildParam.getAd() == 1;
        }

        if (this.useResources) {
            return getResourceBool(R.string.need_ad);
        }

        return true;
    }

    /**
     * 广告类别
     */
    int getAdType() {
        // The runtime ad value maps "0" to 0 and "1" to 1; any other non-blank text, such as "3"
        // or "abc", gives 2, and a missing or blank value gives 1.
        if (getBuildParam() != null && getBuildParam().getRuntime() != null && !StringUtils.isBlank(getBuildParam().getRuntime().get("ad"))) {
            String adTypeString = getBuildParam().getRuntime().get("ad");
            if (adTypeString.equals("0")) {
                return 0;
            } else if (adTypeString.equals("1")) {
                return 1;
            } else {
                return 2;
            }

        }
        return 1;
    }

    /**
     * 获取二维码
     */
    public String getQr() {
        String qr = null;
        BuildParam buildParam = getBuildParam();
        if (buildParam != null) {
            qr = buildParam.getQr();
        }
        // A missing or blank build value falls back to the qr resource, which is read here
        // whatever useResources says.
        if (StringUtils.isBlank(qr)) {
            return context.getString(R.string.qr);
        }
        return qr;
    }

    /**
     * 获取听云的Key
     */
    String getTingyunAndroid() {
        String tingyun = null;
        try {
            // When the model's config app type is 5, the resource key is used outright and the
            // build value is skipped.
            if (zhiyueModel != null && zhiyueModel.getConfigsAppType() == 5) {
                tingyun = context.getString(R.string.tingyunAndroid);
            } else {
                BuildParam buildParam = getBuildParam();
                if (buildParam != null) {
                    tingyun = buildParam.getTingyunAndroid();
                }
                // The literal text null in the build data counts as absent, like a blank value.
                if (StringUtils.isBlank(tingyun) || tingyun.equalsIgnoreCase("null")) {
                    tingyun = context.getString(R.string.tingyunAndroid);
                }
            }
            // The resource may itself hold the text null, which becomes a real null; any exception
            // in this block is logged and the value held so far is returned.
            if (tingyun.equalsIgnoreCase("null")) {
                tingyun = null;
            }
        } catch (Exception e) {
            Logger.e("AppParams", "getTingYunAndroid error ", e);
        }

        return tingyun;
    }

    /**
     * 文章列表是否显示作者
     */
    boolean isShowNoteUser() {
        // A parsed runtime value of 0 gives true and any other number false; a missing or
        // unparsable value falls to the shownoteuser resource, then to false.
        Integer showNoteUser = getRuntimeInt("shownoteuser");
        if (showNoteUser != null) {
            return showNoteUser.intValue() == 0;
        }
        if (this.useResources) {
            return getResourceBool(R.string.shownoteuser);
        }
        return false;
    }

    /**
     * 获取微信key
     */
    public String getWxKey() {
        // In debug builds a fixed value is returned before any resource is read.
        if (AppDebug.DEBUG) {
            return "YOUR_WX_APP_ID";
        }
        String wxKey = context.getString(R.string.wxkey);
        // A blank resource and the literal text null both count as unset and give null.
        if (StringUtils.isNotBlank(wxKey) && !wxKey.equals("null")) {
            Logger.d("AppParams", "configParam wxKey = " + wxKey);
            return wxKey;
        }
        Logger.d("AppParams", "wxKey is null");
        return null;
    }

    /**
     * 保留Navi热点岛功能的接口。该接口已过时，请使用getNavi() == 1替代
     */
    public boolean isNavi() {
        // True only for hotspot value 1, so a value of 2, which any hnav of 1 or 2 forces, reads
        // as false here.
        return getNavi() == 1;
    }

    /**
     * 返回热点岛开关值 0:关闭 1：饭票热点岛 2:普通热点岛
     */
    public int getNavi() {
        /* 优先取hnav */
        if (isHnav())
            return 2;

        // Reached only when isHnav is false, since otherwise 2 is returned. The runtime navi value
        // comes first and the navi resource only when it is blank and resources are on; a number
        // other than 0, 1 or 2, or unparsable text, ends at 0.
        String navi = getRuntimeValue("navi");
        if (this.useResources && StringUtils.isBlank(navi)) {
            navi = context.getString(R.string.navi);
        }

        if (StringUtils.isNotBlank(navi)) {
            try {
                switch (Integer.parseInt(navi)) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 文章分享 0 无微信分享与分享按钮 1 微信分享与分享按钮都有 2 无微信分享有分享按钮
     */
    public int getShareStat() {
        // Reading the runtime value also loads the build data; the resource replaces it only when,
        // after that load, there is still no build data and resources are on.
        String shareStat = getRuntimeValue("share");
        if (this.useResources && buildParam == null) {
            shareStat = context.getString(R.string.article_share_stat);
        }

        /**
         * 默认状态
         */
        if (StringUtils.isBlank(shareStat) || shareStat.equals("null"))
            return 1;
        /**
         * 无微信分享与分享按钮
         */
        if (shareStat.equals("0")) {
            return 0;
        } else if (shareStat.equals("2")) {
            /**
             * 无微信分享有分享按钮
             */
            return 2;
        } else {
            /**
             * 都有
             */
            return 1;
        }
    }

    //获取secret参数
    public String getSecret() {
        // A non-blank runtime secret wins, then a resource value that is neither blank nor the
        // text null; failing both the result is the empty string, not null.
        String secret = getRuntimeValue("secret");
        if (StringUtils.isNotBlank(secret)) {
            return secret;
        }
        if (this.useResources) {
            secret = context.getString(R.string.secret);
            if (StringUtils.isNotBlank(secret) && !secret.equals("null")) {
                return secret;
            }
        }
        return "";
    }

    //注册选项卡、注册按钮、绑定身份选项卡、申请激活码选项卡是否显示
    public boolean isSmsEnabled() {
        // A runtime sms of "0" gives true and any other non-blank value, such as "1", gives false;
        // with no value the result is true.
        if (getBuildParam() != null && getBuildParam().getRuntime() != null && !StringUtils.isBlank(getBuildParam().getRuntime().get("sms")))
            return StringUtils.equals(getBuildParam().getRuntime().get("sms"), "0");
        return true;
    }

    //获取application上下文参数addr
    public String getAddr() {
        // Null both when there is no runtime map and when the map lacks the key.
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("addr");
        return null;
    }

    //获取application上下文参数kf
    public String getKf() {
        // Without a runtime map this gives the empty string, but a map without kf still gives
        // null.
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("kf");
        return "";
    }

    //获取申请激活码模板
    public String getCodePhone() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("codePhone");
        return "";
    }

    //获取application上下文参数trace
    public String getTrace() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("trace");
        return null;
    }

    //获取application上下文参数voiceCode
    public String getVoiceCode() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("voiceCode");
        return null;
    }

    //获取application上下文参数voiceMsg
    public String getVoiceMsg() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("voiceMsg");
        return null;
    }

    //获取application上下文参数 是否海外APP
    public boolean isOverseaApp() {
        // Only the exact text 1 turns this on; a missing map or key gives false.
        return getBuildParam() != null && getBuildParam().getRuntime() != null && StringUtils.equals(getBuildParam().getRuntime().get("overseaApp"), "1");
    }

    //获取TT广告contextID
    public String getTtAdKey() {
        // This and the following key and slot getters read the runtime map straight, with no
        // resource fallback, and give null without a map.
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("tt_ad_key");
        return null;
    }

    //获取TT API在feed流界面呼出的广告slotID
    public String getTtAdFeed() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("tt_ad_feed");
        return null;
    }

    //获取TT API在开屏界面呼出的广告slotID
    public String getTtAdStartup() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("tt_ad_startup");
        return null;
    }

    //获取tt page广告id
    public String getTtAdPage() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null) {
            return getBuildParam().getRuntime().get("tt_ad_page");
        }
        return null;
    }

    //获取tt 激励广告id
    public String getTtAdRewardVideoSlot() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null) {
            return getBuildParam().getRuntime().get("tt_ad_reward_video_slot");
        }
        return null;
    }

    //获取高德ApiKey
    public String getAmapApiKeyAndroid() {
        if (getBuildParam() != null && getBuildParam().getRuntime() != null)
            return getBuildParam().getRuntime().get("amapApiKeyAndroid");
        return null;
    }

    /**
     * 获取新版登录界面开关
     */
    public boolean isLoginWindow() {
        // The try block turns a non-numeric loginWindow value into false instead of an exception;
        // only a value that parses to 1 gives true.
        try {

            if (getBuildParam() == null || getBuildParam().getRuntime() == null) {
                return false;
            }

            String loginStringInteger = getBuildParam().getRuntime().get("loginWindow");
            if (StringUtils.isNotBlank(loginStringInteger)) {
                Logger.d("AppParams", "loginWindow : " + loginStringInteger);

                return Integer.valueOf(loginStringInteger) == 1;
            }

        } catch (Exception e) {
            Logger.e("AppParams", "getLoginWindow  error ", e);
            return false;
        }

        return false;
    }

    /**
     * 是否有热点岛
     */
    public boolean isHnav() {
        // A parsed runtime hnav of 1 or 2 means on and any other number means off, without
        // consulting resources; only a missing or unparsable value falls to the hnav resource.
        Integer hnav = getRuntimeInt("hnav");
        if (hnav != null) {
            return hnav.intValue() == 1 || hnav.intValue() == 2;
        }
        if (this.useResources) {
            hnav = getResourceInt(R.string.hnav);
            return hnav != null && (hnav.intValue() == 1 || hnav.intValue() == 2);
        }
        return false;
    }

    /**
     * Checks the given BuildParam rather than this instance's, with no resource fallback;
     * unparsable text gives false.
     */
    public static boolean hasHnav(BuildParam param) {
        if (param == null || param.getRuntime() == null)
            return false;

        String hnavstr = param.getRuntime().get("hnav");
        if (hnavstr != null) {
            try {
                Integer hnav = new Integer(Integer.parseInt(hnavstr));
                if (hnav != null) {
                    return hnav.intValue() == 1 || hnav.intValue() == 2;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }


    public static boolean isNaviOn(BuildParam param) {
        if (param == null || param.getRuntime() == null)
            return false;

        // Starts at 2 when hnav is on, and navi is then ignored. Otherwise navi decides: 1 gives
        // 1, 2 gives 2, anything else or unparsable text gives 0, and a missing navi leaves 0.
        // Only 1 returns true, so hnav 2 with navi 1 returns false.
        int isnav = hasHnav(param) ? 2 : 0;
        if (!hasHnav(param)) {/* 优先取新接口数据，忽略老接口数据*/
            String navi = param.getRuntime().get("navi");
            if (navi != null) {
                try {
                    switch (Integer.parseInt(navi)) {
                        case 1:
                            isnav = 1;
                            break;
                        case 2:
                            isnav = 2;
                            break;
                        default:
                            isnav = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isnav = 0;
                }
            }
        }
        return isnav == 1;
    }

    /**
     * 获取热点岛类型
     *
     * @return 0:关闭 1：饭票热点岛 2:普通热点岛
     */
    public int getHnav() {
        // Unlike isHnav, the parsed number is returned as is, so values outside 0 to 2 reach the
        // caller.
        Integer hnav = getRuntimeInt("hnav");
        if (hnav != null) {
            return hnav.intValue();
        }
        if (this.useResources) {
            hnav = getResourceInt(R.string.hnav);
            if (hnav != null) return hnav.intValue();
        }
        return 0;
    }

    public boolean isOrder() {
        // A parsed runtime value decides alone, and only 1 counts as on; the order resource is
        // read only when the runtime value is missing or unparsable.
        Integer order = getRuntimeInt("order");
        if (order != null) {
            return order.intValue() == 1;
        }
        if (this.useResources) {
            order = getResourceInt(R.string.order);
            return order != null && order.intValue() == 1;
        }
        return false;
    }

    /**
     * 是否判断区域
     */
    public boolean isRegion() {
        Integer region = getRuntimeInt("region");
        if (region != null) {
            return region.intValue() == 1;
        }
        if (this.useResources) {
            region = getResourceInt(R.string.region);
            return region != null && region.intValue() == 1;
        }
        return false;
    }

    /**
     * 是否支持支付
     */
    public boolean isPay() {
        // No resource fallback: without a parsable runtime pay value the answer is false.
        Integer pay = getRuntimeInt("pay");
        if (pay != null) {
            return pay.intValue() == 1;
        }
        return false;
    }

    /**
     * 内容屏蔽方式：
     * 0 仅图片
     * 1 显示为屏蔽内容
     * 2 删除
     */
    public int getBlockType() {
        // The table maps each index to itself, so a runtime value of 0, 1 or 2 passes through,
        // while 3 or more, or no build data, falls to the blockType resource and then to 0.
        Integer blockType = getRuntimeInt("blockType");
        int[] blocks = {0, 1, 2};
        if (buildParam != null && blockType != null && blockType.intValue() < blocks.length) {
            return blocks[blockType];
        }
        if (this.useResources) {
            blockType = getResourceInt(R.string.blockType);
            if (blockType != null && blockType < blocks.length)
                return blocks[blockType];
        }
        return 0;
    }

    /**
     * 是否显示位置
     */
    public boolean isShowLoc() {
        // Any non-zero number means show; with no number from either source the default is true.
        Integer val = getRuntimeInt("showLoc");
        if (val != null) return val != 0;
        /* 取默认值*/
        if (this.useResources) {
            val = getResourceInt(R.string.showLoc);
            if (val != null) {
                return val != 0;
            }
        }
        return true;
    }

    /**
     * QQ分享的key
     */
    public String getQqKey() {
        // Read from resources whatever useResources says; a blank value or the text null in any
        // case gives the empty string.
        String qqKey = context.getString(R.string.qqkey);
        if (StringUtils.isNotBlank(qqKey) && !qqKey.equalsIgnoreCase("null")) {
            return qqKey;
        }
        return "";
    }

    /**
     * mi AppId
     */
    public String getMiPushAppId() {
        // Read straight from resources like the key above; a blank or null-text value is logged
        // and replaced by the empty string.
        String mi_appId = context.getString(R.string.mi_appId);
        if (StringUtils.isNotBlank(mi_appId) && !mi_appId.equalsIgnoreCase("null")) {
            Logger.i("AppParams", "get MiPushAppId from strings file");
            return mi_appId;
        } else {
            Logger.i("AppParams", "get MiPushAppId is fail ");
        }
        return "";
    }

    /**
     * mi AppKey
     */
    public String getMiPushAppKey() {
        String mi_appKey = context.getString(R.string.mi_appKey);
        if (StringUtils.isNotBlank(mi_appKey) && !mi_appKey.equalsIgnoreCase("null")) {
            Logger.i("AppParams", "get MiPushAppKey from strings file");
            return mi_appKey;
        } else {
            Logger.i("AppParams", "get MiPushAppKey is fail ");
        }
        return "";
    }

    /**
     * huawei push AppId
     */
    public String getHuaweiPushAppId() {
        String hw_appId = context.getString(R.string.huawei_appId);
        if (StringUtils.isNotBlank(hw_appId) && !hw_appId.equalsIgnoreCase("null")) {
            Logger.i("AppParams", "get HWPushAppId from configs file");
            return hw_appId;
        } else {
            Logger.i("AppParams", "get MiPushAppKey is fail ");
        }
        return "";
    }

    /**
     * 条码URL
     */
    public String getBarUrl() {
        // Same order as getSetting, but the result ends in the empty string rather than null.
        String barUrl = getRuntimeValue("barURL");
        if (StringUtils.isNotBlank(barUrl))
            return barUrl;
        if (this.useResources) {
            barUrl = context.getString(R.string.barUrl);
            if (StringUtils.isNotBlank(barUrl) && !barUrl.equalsIgnoreCase("null"))
                return barUrl;
        }
        return "";
    }

    public String getIcon() {
        BuildParam buildParam = getBuildParam();
        // No resource fallback; the build icon is returned as is.
        if (buildParam != null) {
            return buildParam.getIcon();
        }
        return "";
    }

    public String getPushKey() {
        String pushKey = null;
        // Null when resources are off; otherwise the resource string is returned whether or not it
        // is blank.
        if (this.useResources) {
            pushKey = context.getString(R.string.pushKey);
            if (StringUtils.isNotBlank(pushKey))
                return pushKey;
        }
        return pushKey;
    }

    /**
     * A setting from the build's runtime map, else (for the app's own build) from its string
     * resource; null when neither has it.
     */
    private String getSetting(String runtimeKey, int resId) {
        String value = getRuntimeValue(runtimeKey);
        if (StringUtils.isNotBlank(value)) {
            return value;
        }
        if (this.useResources) {
            value = context.getString(resId);
            // The resource step filters the text null while the runtime step only filters blank
            // values.
            if (StringUtils.isNotBlank(value) && !value.equals("null")) {
                return value;
            }
        }
        return null;
    }

    /**
     * Accepts 1, or true in any case; "0", "yes" or an absent value give false, whereas
     * getResourceBool accepts only true.
     */
    private boolean getSettingFlag(String runtimeKey, int resId) {
        String value = getSetting(runtimeKey, resId);
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true"));
    }

    /**
     * A missing or non-numeric value, such as "abc", gives 0 instead of an exception.
     */
    public int getStatusCode() {
        String value = getSetting("statusCode", R.string.status_code);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getHostName() {
        String value = getSetting("hostName", R.string.host);
        // With no host setting, falls back to getHost, which reads the host resource even when
        // resources are off.
        return value != null ? value : getHost();
    }

    public String getWebHost() {
        return getSetting("webHost", R.string.web_host);
    }

    public String getImageHost() {
        return getSetting("imageHost", R.string.image_host);
    }

    public String getApiHost() {
        return getSetting("apiHost", R.string.api_host);
    }

    public String getWapHost() {
        return getSetting("wapHost", R.string.wap_host);
    }

    public String getStaticHost() {
        return getSetting("staticHost", R.string.static_host);
    }

    public boolean isHttpsEnabled() {
        return getSettingFlag("https", R.string.https);
    }

    public boolean isPushEnabled() {
        return getSettingFlag("push", R.string.push);
    }

    public String getChannelId() {
        return getSetting("channelId", R.string.channel_id);
    }

    public boolean isTestMode() {
        return getSettingFlag("testMode", R.string.test_mode);
    }

    public String getUpdateUrl() {
        return getSetting("updateUrl", R.string.update_url);
    }

    public boolean isCompressEnabled() {
        return getSettingFlag("compress", R.string.compress);
    }

    /**
     * The app's columns as the model holds them, empty before they are loaded.
     */
    public List<ClipMeta> getClips(Context context) {
        // The empty fallback is a new list on each call, so items added to it are not kept by the
        // model.
        if (zhiyueModel != null && zhiyueModel.getAppClips() != null) {
            return zhiyueModel.getAppClips();
        }
        return new ArrayList<ClipMeta>();
    }

    public int getLoginTerminal() {
        // Same parsing as getStatusCode: missing or non-numeric values give 0.
        String value = getSetting("loginTerminal", R.string.login_terminal);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reports getAppType; getRegionType, getAreaType, getAppMode and getRegionMode below return
     * the same value.
     */
    public int getType() {
        return getAppType();
    }

    public String getName() {
        return getAppName();
    }

    /** The app's name as the shares sign it. */
    public String getShareConfig() {
        return getAppName();
    }

    public String getShareExtra() {
        return getAppName();
    }

    public String getShareUrl() {
        return getAppName();
    }

    /**
     * Returns the app name, as the share getters above do.
     */
    public String getUserId() {
        return getAppName();
    }

    /**
     * Not persisted and not read from build data; only setAppId changes it.
     */
    private String selectedAppId;

    /**
     * The app picked on the select-app screen (the square), kept for this run; null until one is
     * picked.
     */
    public void setAppId(String appId) {
        this.selectedAppId = appId;
    }

    public String getAppId() {
        return selectedAppId;
    }

    /** The kind of app (3: a region app, 4: nested, 5: city-selecting). */
    public int getRegionType() {
        return getAppType();
    }

    public int getAreaType() {
        return getAppType();
    }

    public int getAppMode() {
        return getAppType();
    }

    public int getRegionMode() {
        return getAppType();
    }

    public boolean isNestedApp() {
        // True only when getAppType yields 4 from the build data or the resource.
        return getAppType() == 4;
    }

    public boolean isPortalApp() {
        // Both this and isRegionEnabled report isRegion.
        return isRegion();
    }

    public boolean isRegionEnabled() {
        return isRegion();
    }

    public boolean isOnlinePayEnabled() {
        return isPay();
    }

    public boolean isAccountManageEnabled() {
        return isOrder();
    }

    /** The area shown before the user picked one. */
    public String getDefaultAreaName() {
        return getSetting("defaultAreaName", R.string.default_area_name);
    }

    /** The picture and text of the turn-on-notifications prompt. */
    public String getNotifyTextImage() {
        return getSetting("notifyTextImage", R.string.notify_text_image);
    }

    public String getNotifyTextContent() {
        return getSetting("notifyTextContent", R.string.notify_text_content);
    }

    /**
     * Starts the fetch early so later getters find the cache filled; once data is held this does
     * nothing, and a failure is only logged.
     */
    public void loadBuildParam() {
        getBuildParam();
    }

    /**
     * Null when there is no build data, no runtime map or no such key; any other text, blanks
     * included, is passed through for the caller to judge.
     */
    private String getRuntimeValue(String key) {
        BuildParam buildParam = getBuildParam();
        if (buildParam != null) {
            Map<String, String> map = buildParam.getRuntime();
            if (map != null) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * Null for a missing or non-numeric value such as "1a" or " 1", since Integer.parseInt does
     * not trim, so callers fall through to resources.
     */
    private Integer getRuntimeInt(String key) {
        String value = getRuntimeValue(key);
        if (value != null) {
            try {
                return new Integer(Integer.parseInt(value));
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Same parsing for resources, with the literal text null also mapped to null.
     */
    private Integer getResourceInt(int key) {
        String value = context.getString(key);
        if (value != null && !value.equals("null")) {
            try {
                return new Integer(Integer.parseInt(value));
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Only true, in any case, counts, so a resource of 1 reads as false here.
     */
    private boolean getResourceBool(int key) {
        String value = context.getString(key);
        return value != null && value.equalsIgnoreCase("true");
    }

    /**
     * Fetches once and caches; while the result is null, because no model is set, the fetch threw
     * or it returned null, the next call tries again. Exceptions are logged at debug level and
     * leave null.
     */
    private BuildParam getBuildParam() {
        if (buildParam == null && zhiyueModel != null) {
            try {
                buildParam = zhiyueModel.fetchLocalBuildParam();
            } catch (Exception e) {
                Logger.d("AppParams", "getLocalBuildParam() " + e.getMessage());
            }
        }
        return buildParam;
    }

    /**
     * Null when resources are off; otherwise the resource string, which is returned whether or not
     * it is blank.
     */
    public String getJgAppKey() {
        String jgAppKey = null;
        if (this.useResources) {
            jgAppKey = context.getString(R.string.jg_appKey);
        }

        if ((StringUtils.isNotBlank(jgAppKey) && !StringUtils.equals("null", jgAppKey))) {
            return jgAppKey;
        }

        return jgAppKey;
    }

    /**
     * Reads the resource directly, ignoring build data and useResources.
     */
    public String getHost() {
        return context.getString(R.string.host);
    }

    /*get oppo push appKey*/
    public String getOppoAppKey() {
        // This and the following key getters are plain resource reads with no filtering of blank
        // or null text.
        return context.getString(R.string.oppoAppKey);
    }

    /*get oppo push appSecret*/
    public String getOppoAppSecret() {
        return context.getString(R.string.oppoAppSecret);
    }

    public String getVivoAppKey() {
        return context.getString(R.string.vivo_app_key);
    }

    public String getVivoAppId() {
        return context.getString(R.string.vivo_app_id);
    }

    public boolean isAvailable() {
        return true;
    }

    public String getAsKey() {
        return context.getString(R.string.asKey);
    }

    public String getShanyanAndroid() {
        return context.getString(R.string.shanyanAndroid);
    }
}
