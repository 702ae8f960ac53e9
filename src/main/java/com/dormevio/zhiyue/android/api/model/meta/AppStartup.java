/*
 * Carries the whole startup response in one object: result and message, auth state and token, and
 * many int switches. It also holds nested parts such as resources (AppResourceBvo), counts
 * (AppCounts), contrib (ContribWithUserBvo), columns, feeds, settings, score rules and tasks.
 * Every member outside MainArea is a field with a plain getter and setter, and nothing is computed
 * or checked. Values stay exactly as set, including null lists and zero ints. Getters hand back
 * the stored objects themselves, so changes to a returned list or object show up in this one.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class AppStartup {
    /**
     * result and message hold the outcome of the startup call; nothing here ties them to the other
     * fields, which may be filled or null independently.
     */
    int result;
    String message;

    int auth;
    /**
     * A long, unlike the int fields around it; no unit is given or converted here.
     */
    long vipExpTime;

    /**
     * token is returned and replaced as is; getToken returns null when it was never set.
     */
    String token;
    BuildParam buildParam;
    /**
     * Its splash width and height default to 0, unlike AppResource's 640 by 1136.
     */
    AppResourceBvo resources;
    AppVersion version;
    VoUserMe user;
    List<ClipMeta> columns;
    VoUserFeeds feed;
    CoverBvo cover;
    VoCss css;
    VoSetting setting;
    /**
     * items and locationBvo share the MixFeedBvo type, while ad below holds a single
     * MixFeedItemBvo.
     */
    MixFeedBvo items;
    List<ScoreRuleItem> scoreRules;
    /**
     * getCreaterMap on this object builds a user-id map from its users list.
     */
    ContribWithUserBvo contrib;
    /**
     * An AppCounts whose clipModified and cClipModified can compare it with another snapshot.
     */
    AppCounts counts;
    List<AppPayItem> pay;
    String talentRuleUrl;
    String downloadUrl;
    /**
     * hasHelpClip and the other int switches in this class are read back unchanged; this class
     * assigns no meaning to their values.
     */
    int hasHelpClip;
    ScoreTaskMete scoreTask;
    String digest;
    /**
     * The private fields are reachable only through their getters and setters; the package-private
     * ones can also be written by classes in this package.
     */
    private int isCity;
    private int hasBanner;
    /**
     * abTest is a list of ABTestMeta entries, while feedAbtest below is a single int.
     */
    List<ABTestMeta> abTest;
    MixFeedBvo locationBvo;
    private List<ScoreTaskMete> scoreTaskList;
    private int homeBanner;
    List<HomeCorner> homeCornerSet;
    /**
     * Explicitly set to 0, the same value an int field gets anyway.
     */
    private int oneCity = 0;
    MixFeedItemBvo ad;

    private int feedAbtest;

    private MainArea mainArea;//全国化后返回主地区数据

    private int closePhoneList;

    HomeCorner homeCorner;//首页轮播


    int openPushTip;//是否首次启动的调起打开系统消息推送提示框
    ClipInfo homeTicketIn;//首页顶部流量圈子入口
    int homeMyTicketTip;//是否第一次来

    private String searchTip;//热词

    String shareOptions;//微信分享消息参数

    String ticketGuide;//输入流量码引导

    long floatTime;//抢流量时间以秒为单位，为零就不展示抢流量入口

    int ticketSwitch;//流量码兑换功能开关，1开启 ，0关闭

    StartupOnOff onOff;//开关列表

    int funcAreaRow;//功能区行数

    /**
     * Returns the stored list itself, not a copy; null when it was never set.
     */
    public List<HomeCorner> getHomeCornerSet() {
        return homeCornerSet;
    }

    public void setHomeCornerSet(List<HomeCorner> homeCornerSet) {
        this.homeCornerSet = homeCornerSet;
    }

    public MixFeedItemBvo getAd() {
        return ad;
    }

    public void setAd(MixFeedItemBvo ad) {
        this.ad = ad;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBuildParam(BuildParam buildParam) {
        this.buildParam = buildParam;
    }

    public AppResourceBvo getResources() {
        return resources;
    }

    public void setResources(AppResourceBvo resources) {
        this.resources = resources;
    }

    public AppCounts getCounts() {
        return counts;
    }

    public void setCounts(AppCounts counts) {
        this.counts = counts;
    }

    public BuildParam getBuildParam() {
        return buildParam;
    }

    public ContribWithUserBvo getContrib() {
        return contrib;
    }

    public void setContrib(ContribWithUserBvo contrib) {
        this.contrib = contrib;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public long getVipExpTime() {
        return vipExpTime;
    }

    public void setVipExpTime(long vipExpTime) {
        this.vipExpTime = vipExpTime;
    }

    public AppVersion getVersion() {
        return version;
    }

    public void setVersion(AppVersion version) {
        this.version = version;
    }

    public VoUserMe getUser() {
        return user;
    }

    public void setUser(VoUserMe user) {
        this.user = user;
    }

    public List<ClipMeta> getColumns() {
        return columns;
    }

    public void setColumns(List<ClipMeta> columns) {
        this.columns = columns;
    }

    public VoUserFeeds getFeed() {
        return feed;
    }

    public void setFeed(VoUserFeeds feed) {
        this.feed = feed;
    }

    public CoverBvo getCover() {
        return cover;
    }

    public void setCover(CoverBvo cover) {
        this.cover = cover;
    }

    public VoCss getCss() {
        return css;
    }

    public void setCss(VoCss css) {
        this.css = css;
    }

    public VoSetting getSetting() {
        return setting;
    }

    public void setSetting(VoSetting setting) {
        this.setting = setting;
    }

    public List<ScoreRuleItem> getScoreRules() {
        return scoreRules;
    }

    public void setScoreRules(List<ScoreRuleItem> scoreRules) {
        this.scoreRules = scoreRules;
    }

    public MixFeedBvo getItems() {
        return items;
    }

    public void setItems(MixFeedBvo items) {
        this.items = items;
    }

    public List<AppPayItem> getPay() {
        return pay;
    }

    public void setPay(List<AppPayItem> pay) {
        this.pay = pay;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getTalentRuleUrl() {
        return talentRuleUrl;
    }

    public void setTalentRuleUrl(String talentRuleUrl) {
        this.talentRuleUrl = talentRuleUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getHasHelpClip() {
        return hasHelpClip;
    }

    public void setHasHelpClip(int hasHelpClip) {
        this.hasHelpClip = hasHelpClip;
    }

    public ScoreTaskMete getScoreTask() {
        return scoreTask;
    }

    public void setScoreTask(ScoreTaskMete scoreTask) {
        this.scoreTask = scoreTask;
    }

    public int getIsCity() {
        return isCity;
    }

    public void setIsCity(int isCity) {
        this.isCity = isCity;
    }

    public int getHasBanner() {
        return hasBanner;
    }

    public void setHasBanner(int hasBanner) {
        this.hasBanner = hasBanner;
    }

    public int getHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(int homeBanner) {
        this.homeBanner = homeBanner;
    }

    public int getOneCity() {
        return oneCity;
    }

    public void setOneCity(int oneCity) {
        this.oneCity = oneCity;
    }

    public List<ABTestMeta> getAbTest() {
        return abTest;
    }

    public void setAbTest(List<ABTestMeta> abTest) {
        this.abTest = abTest;
    }

    public void setLocationBvo(MixFeedBvo locationBvo) {
        this.locationBvo = locationBvo;
    }

    public MixFeedBvo getLocationBvo() {
        return locationBvo;
    }

    public List<ScoreTaskMete> getScoreTaskList() {
        return scoreTaskList;
    }

    public void setScoreTaskList(List<ScoreTaskMete> scoreTaskList) {
        this.scoreTaskList = scoreTaskList;
    }

    public int getFeedAbtest() {
        return feedAbtest;
    }

    public void setFeedAbtest(int feedAbtest) {
        this.feedAbtest = feedAbtest;
    }

    public String getSearchTip() {
        return searchTip;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip;
    }

    public MainArea getMainArea() {
        return mainArea;
    }

    public void setMainArea(MainArea mainArea) {
        this.mainArea = mainArea;
    }

    public int getClosePhoneList() {
        return closePhoneList;
    }

    public void setClosePhoneList(int closePhoneList) {
        this.closePhoneList = closePhoneList;
    }

    public void setHomeCorner(HomeCorner homeCorner) {
        this.homeCorner = homeCorner;
    }

    public HomeCorner getHomeCorner() {
        return homeCorner;
    }

    public String getShareOptions() {
        return shareOptions;
    }

    public void setShareOptions(String shareOptions) {
        this.shareOptions = shareOptions;
    }

    public String getTicketGuide() {
        return ticketGuide;
    }

    public void setTicketGuide(String ticketGuide) {
        this.ticketGuide = ticketGuide;
    }

    public long getFloatTime() {
        return floatTime;
    }

    public void setFloatTime(long floatTime) {
        this.floatTime = floatTime;
    }

    public int getOpenPushTip() {
        return openPushTip;
    }

    public void setOpenPushTip(int openPushTip) {
        this.openPushTip = openPushTip;
    }

    public int getTicketSwitch() {
        return ticketSwitch;
    }

    public void setTicketSwitch(int ticketSwitch) {
        this.ticketSwitch = ticketSwitch;
    }

    public ClipInfo getHomeTicketIn() {
        return homeTicketIn;
    }

    public void setHomeTicketIn(ClipInfo homeTicketIn) {
        this.homeTicketIn = homeTicketIn;
    }

    public int getHomeMyTicketTip() {
        return homeMyTicketTip;
    }

    public void setHomeMyTicketTip(int homeMyTicketTip) {
        this.homeMyTicketTip = homeMyTicketTip;
    }

    public StartupOnOff getOnOff() {
        return onOff;
    }

    public void setOnOff(StartupOnOff onOff) {
        this.onOff = onOff;
    }

    public int getFuncAreaRow() {
        return funcAreaRow;
    }

    public void setFuncAreaRow(int funcAreaRow) {
        this.funcAreaRow = funcAreaRow;
    }

    /**
     * A non-static inner class, so every MainArea instance needs an enclosing AppStartup and is
     * created as startup.new MainArea(); it holds only an area id and name.
     */
    public class MainArea {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
