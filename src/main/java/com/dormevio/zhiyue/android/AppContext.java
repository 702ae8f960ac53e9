/*
 * Holds one app's runtime state (ids, configuration, user settings, the ZhiyueModel, caches and
 * helpers) and runs its startup and shutdown. onCreate does a little setup on the calling thread
 * and hands the rest to a new thread running StartupRunnable. initialize builds UserSettings,
 * SystemManagers, AppParams and ZhiyueModel in that order, each feeding the next, and
 * afterBackgroundInit then sets up the bitmap cache and starts the draft thread. Most getters use
 * appConfig, zhiyueModel, userSettings or systemManagers with no null check, so initialize must
 * run first. Device identifiers stay empty until the privacy terms are accepted; refreshDeviceIds
 * then re-reads them and rebuilds the model's API client.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.ad.AdConfigurator;
import com.dormevio.zhiyue.android.ad.AdInitializer;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.cache.GalleryImageSaver;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.HomeKeyEventBroadCastReceiver;
import com.dormevio.zhiyue.android.service.MessageNotifyService;
import com.dormevio.zhiyue.android.service.NetworkReceiver;
import com.dormevio.zhiyue.android.service.PushAppConfig;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.AppDebug;
import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.UrlUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;
import com.dormevio.zhiyue.android.view.activity.community.CommunityPostActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.vip.AppCountsRefresher;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareHelper;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.badge.TaskDispatcher;
import com.dormevio.zhiyue.android.view.badge.ViewSettings;
import com.dormevio.zhiyue.android.view.controller.ControllerHolder;
import com.dormevio.zhiyue.android.view.controller.ControllerRegistry;
import com.dormevio.zhiyue.android.view.controller.DraftCallback;
import com.dormevio.zhiyue.android.view.download.DownloadManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance is tied to one appId and portal; when parent is non-null, its app key is used as
 * the app name for push notifications instead of this app's own.
 */
public class AppContext {
    private final String appId;

    private final String portal;

    /**
     * Package-private with no setter here; matchesCurrentTag compares against it.
     */
    String currentTag;

    /**
     * 用于标识本App对应的父App
     */
    private final AppContext parent;

    // 当前最新的cuttVersion
    String cuttVersion;

    /**
     * Built in initialize with a null second argument and null before that; getTingyunAndroid is
     * the only getter here that guards against that.
     */
    private AppParams appConfig;

    /**
     * Written only by setForegroundState and read by isInitialized; the foreground flag below is
     * written by setForeground.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private AtomicBoolean foreground = new AtomicBoolean(false);
    /**
     * Values are described on setShanYanStatus; volatile so a write on one thread is seen by reads
     * on another.
     */
    private volatile int shanYanStatus;

    private QqShareHelper qqSession;

    /**
     * Assigned once in initialize; volatile so the assignment is visible to reads on other
     * threads.
     */
    private volatile ZhiyueModel zhiyueModel;

    private volatile UserSettings userSettings;

    private SystemManagers systemManagers;

    String sourceTag;

    private String deviceId;

    private String phoneImei;

    private String macAddress;

    private String androidId;

    private String serialNumber;

    /**
     * Created lazily by the synchronized getHistoryService; onTerminate clears its history when it
     * exists.
     */
    private MessageNotifyService historyService;

    /** The open chat screen, told when the app pauses the chat (see onChatPaused). */
    public interface ChatListener {
        void onPause();
    }

    /**
     * Holds at most one listener; setChatListener replaces any earlier one, and onChatPaused does
     * nothing while it is null.
     */
    ChatListener chatListener;

    public void setChatListener(ChatListener listener) {
        this.chatListener = listener;
    }

    private DownloadManager downloadManager;

    /**
     * Keyed by ControllerKind ordinal; initControllers fills it and destroyControllers empties it.
     */
    private Map<Integer, ControllerHolder> controllers = new HashMap<Integer, ControllerHolder>(0);

    /**
     * Resolved from appConfig's theme in initialize; getTheme returns 0 before that.
     */
    private volatile int themeId;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread that has one, or the constructor throws.
     */
    Handler handler = new Handler();

    /**
     * Needs zhiyueModel to exist already; a token given to the constructor is instead held in the
     * field and applied inside initialize.
     */
    public void setToken(String token) {
        this.token = token;
        getZhiyueModel().setNewToken(token);
    }

    final Context context;

    private AppCountsRefresher backgroundTask;

    private volatile ViewSettings viewSettings;

    public String getQr() {
        return appConfig.getQr();
    }

    public String getTingyunAndroid() {
        // Returns "" while appConfig has not yet been built by initialize.
        if (appConfig == null) {
            return "";
        }
        return appConfig.getTingyunAndroid();
    }

    /**
     * Built in initBitmapCache during afterBackgroundInit and handed to bitmapManager.
     */
    private ImageCache.ImageCacheConfig imageCache;

    /**
     * Null until afterBackgroundInit runs initBitmapCache; getBitmapManager and getBitmapLoader
     * hand out whatever is here at that moment.
     */
    private ImageLoader2 bitmapManager;

    volatile private ArticleContentTransform articleTransform;

    /**
     * Set in initialize and rebuilt on demand by getSavedStore if still null.
     */
    private volatile GalleryImageSaver savedStore;

    /**
     * May be set by the constructor before any model exists; initialize pushes it to the model
     * only when it is not blank.
     */
    private String token;

    /**
     * Created on first getShareHelper call and unregistered in onTerminate.
     */
    private TaskDispatcher sharePanel;

    /**
     * Only stores its arguments; every heavy field stays null until initialize and
     * afterBackgroundInit run.
     */
    public AppContext(Context context, String appId, String portal, AppContext parent) {
        this.context = context;
        this.appId = appId;
        this.portal = portal;
        this.parent = parent;
    }

    public AppContext(Context context, String appId, String portal, AppContext parent,
            String token) {
        this(context, appId, portal, parent);
        this.token = token;
    }

    public AppParams getConfig() {
        return appConfig;
    }

    /**
     * Local ban flag set true by logout and false by restoreUser; isUserBanned also consults the
     * model's VIP ban flag.
     */
    private boolean userBanned = false;
    private boolean restricted = false;

    public boolean isUserBanned() {
        // True if either the local flag or the model's VIP ban is set, so restoreUser alone does
        // not clear a ban the model still reports.
        return userBanned || zhiyueModel.isVipBaned();
    }

    public void setUserBanned(boolean userBanned) {
        this.userBanned = userBanned;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * The user id is read before clearOnUserChanged runs, so the id passed to it and then written
     * into userSettings is the one from before clearing.
     */
    public void logout() {
        setUserBanned(true);
        String userId = zhiyueModel.getUserId();
        zhiyueModel.clearOnUserChanged(userId);
        userSettings.setUserId(userId);
    }

    public void restoreUser() {
        setUserBanned(false);
    }

    /**
     * Called from afterBackgroundInit, so systemManagers must already exist; disk budget is 1024 *
     * 1024 * 500 = 524,288,000 bytes (500 MiB), which still fits in an int.
     */
    private void initBitmapCache(Context context, ZhiyueModel zhiyueModel) {
        bitmapManager = new ImageLoader2(context, zhiyueModel);
        File dir = systemManagers.getCacheDir();
        //初始化缓存配置
        imageCache = new ImageCache.ImageCacheConfig(
                dir
        );
        imageCache.setMemCacheSizePercent(context, 0.3f); // 允许占用内存的 30%
        imageCache.diskCacheSize = 1024 * 1024 * 500; // 允许占用的磁盘大小
        // Compression is switched off before the cache config is attached to the loader.
        bitmapManager.setCompressEnabled(false);
        bitmapManager.setImageCache(imageCache);
    }

    public HashMap<String, String> getAuthHeaders() {
        return zhiyueModel.getAuthHandler().getAuthHeaders();
    }

    /**
     * Measures elapsed uptime in milliseconds around the quick setup and logs it, then starts a
     * new thread for the rest, so this method returns before that thread's work is done.
     */
    public void onCreate() {
        ActivityUtils.ActivityInjector.onAppCreate(this.getContext());
        long startTime = SystemClock.uptimeMillis();
        Logger.init(ZhiyueApplication.getInstance());

        com.dormevio.zhiyue.android.boot.ImageLoader.prepare();
        com.dormevio.zhiyue.android.boot.ImageLoader.init(ZhiyueApplication.getInstance());
        Logger.e("AppContext","appcontext oncreate time is == " + (SystemClock.uptimeMillis() - startTime));
        // Work done by StartupRunnable runs off the calling thread, so fields it sets cannot be
        // relied on when onCreate returns.
        new Thread(new StartupRunnable(this)).start();
    }

    // 后台初始化完成后调用
    final void afterBackgroundInit() {
        // Needs initialize to have run, since initBitmapCache reads systemManagers and the model.
        ActivityUtils.ActivityInjector.onAppInitFinished(context);
        long startTime = SystemClock.uptimeMillis();
        initBitmapCache(context, getZhiyueModel());
        // Starts the thread running DraftInitRunnable; callers of getDraftManager wait until
        // draftManager is assigned under draftLock.
        startBackgroundInit();
        // The application's shared counter is incremented before onBackgroundInitDone is called;
        // the two log lines show its value before and after that call.
        ZhiyueApplication.getInstance().atomicCount.getAndIncrement();
        Logger.i("AppContext", "AppContext afterBgInit atomicCount 111 count : " + ZhiyueApplication.getInstance().atomicCount.get());
        ZhiyueApplication.getInstance().onBackgroundInitDone();
        Logger.e("AppContext", "appcontext afterBgInit time is " + (SystemClock.uptimeMillis() - startTime));
        Logger.i("AppContext", "AppContext afterBgInit atomicCount 222 count : " + ZhiyueApplication.getInstance().atomicCount.get());
        // The init notifier is applied last, after the bitmap cache, draft thread and application
        // callback are all in place.
        AppInitNotifier.getInstance().apply();
    }

    /**
     * Order matters: UserSettings feeds SystemManagers, SystemManagers is read by the device-id
     * fetchers, and AppParams supplies the secret and list-style flag that ZhiyueModel needs.
     */
    final void initialize() {
        userSettings = new UserSettings(
                context, appId);
        // The stored debug mode can only turn debugging on: if AppDebug.DEBUG is already true it
        // stays true, otherwise it takes the stored value.
        if (!AppDebug.DEBUG) {
            AppDebug.DEBUG = userSettings.isDebugMode();
        }

        systemManagers = new SystemManagers(
                context, userSettings, appId);
        appConfig = new AppParams(context, null);
        // These are static fields on ImageUrlBuilder, shared by every AppContext, so whichever
        // instance runs initialize last sets the hosts for all.
        ImageUrlBuilder.host = userSettings.getHost();
        ImageUrlBuilder.backupHost = userSettings.getBackupHost();
        cuttVersion = context.getString(R.string.cuttversion);

        // Each fetcher returns "" until privacy is accepted, and those values are what the model
        // is built with; refreshDeviceIds fills them in later.
        deviceId = fetchDeviceId();
        phoneImei = fetchImei();
        macAddress = getMid();
        androidId = fetchAndroidId();
        serialNumber = getSerialNumber();

        zhiyueModel = new ZhiyueModel(
                appId,
                cuttVersion, portal,
                deviceId, phoneImei, androidId, macAddress, serialNumber,
                appConfig.getSecret(),
                systemManagers, userSettings,
                appConfig.isDefaultListStyle());
        // Resources are used only when appId equals the app id in the R.string.app resource.
        appConfig.setUseResources(getContext().getString(R.string.app).equals(
                appId));
        ImageUrlBuilder.webHost = userSettings.getWebHost();
        ImageUrlBuilder.imageHost = userSettings.getImageHost();
        ImageUrlBuilder.uploadHost = userSettings.getUploadHost();
        appConfig.setZhiyueModel(getZhiyueModel());

        // Managers start before the token is applied, and the token is applied only when it is not
        // blank.
        getZhiyueModel().initManager();
        if (StringUtils.isNotBlank(token))
            zhiyueModel.setNewToken(token);

        File dir = systemManagers.getCacheDir();
        // Sized from the screen's pixel width and height, with the cache dir path and the
        // configured theme; getArticleTransform builds the same thing if this field is still null.
        articleTransform = new ArticleContentTransform(systemManagers
                .getDisplayMetrics().widthPixels, systemManagers
                .getDisplayMetrics().heightPixels, dir.getPath(),
                appConfig.getTheme());
        applyCssFileName(zhiyueModel, articleTransform);
        HomeKeyEventBroadCastReceiver.register(context);
        // WiFi auto download, when the user turned it on in the settings.
        if (userSettings.isNetworkReceiverRegistered()) {
            NetworkReceiver.register(this);
        }
        // Runs once per initialize, so each call counts as one launch.
        updateLaunchStats();
        themeId = ThemeUtils.getThemeResId(appConfig.getTheme());

        // Runs after appConfig exists, so viewSettings is built here too.
        initControllers();

        // A child app uses its parent's app key as the notification app name;
        // getNotificationHelper repeats this if the helper is ever null.
        String appName = parent != null ? parent.getAppKey() : getAppKey();
        notificationHelper = new PushAppConfig(appId,
                getPackageName(), appName, R.layout.notification,
                R.id.icon, R.id.title, R.id.text, R.id.time, getVersionCode());

        savedStore = new GalleryImageSaver(
                systemManagers.getSavedDir(), "saved");

        //在拿到Theme后，设置全局的Theme
        ZhiyueApplication.getInstance().setTheme(getTheme());
        // The application's global app type comes from this context's config, as does the theme
        // set just above.
        ZhiyueApplication.getInstance().appType = getAppType();

        //初始化QQ分享的
        getQqSession();
        // Called after getQqSession, which returns null without creating anything if privacy has
        // not been accepted yet.
        ZhiyueApplication.getInstance().registerLifecycleCallbacks();

        AvatarLoader.init();

        // 添加广告配置
        AdConfigurator.configure(appConfig);
        // The ad config from appConfig is applied before the ad SDK is initialised.
        AdInitializer.init();
    }

    /**
     * Lazy fallback, not synchronized; two threads seeing null at once could each build a saver,
     * and the field keeps the later one.
     */
    public GalleryImageSaver getSavedStore() {
        if (savedStore == null) {
            savedStore = new GalleryImageSaver(
                    systemManagers.getSavedDir(), "saved");
        }

        return savedStore;
    }

    private volatile PushAppConfig notificationHelper;

    /**
     * Same construction as in initialize, repeated in case this is reached while the field is
     * still null.
     */
    public PushAppConfig getNotificationHelper() {
        if (notificationHelper == null) {
            String appName = parent != null ? parent.getAppKey() : getAppKey();
            notificationHelper = new PushAppConfig(appId,
                    getPackageName(), appName, R.layout.notification,
                    R.id.icon, R.id.title, R.id.text, R.id.time, getVersionCode());
        }

        return notificationHelper;
    }

    /**
     * Example: appId "123" gives "com.dormevio.zhiyue.android.app123".
     */
    public String getPackageName() {
        return "com.dormevio.zhiyue.android.app" + appId;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    private CommunityInfo communityHelper;

    /**
     * Created on first use with this context and kept; not synchronized.
     */
    public CommunityInfo getCommunityHelper() {
        if (communityHelper == null) {
            communityHelper = new CommunityInfo(this);
        }
        return communityHelper;
    }

    public String getAppKey() {
        return appConfig.getAppName();
    }

    public MainFeeds.FeedType getDefaultFeedType() {
        return MainFeeds.FeedType.USER_FEED;
    }

    /**
     * Writes the flag that isInitialized reads; foreground state itself is handled by
     * setForeground.
     */
    public void setForegroundState(boolean value) {
        initialized.set(value);
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    /**
     * The one-click sign-in state: 1 once its SDK is initialised, 2 once it has read the phone
     * number (the sign-in page then offers it).
     */
    public void setShanYanStatus(int status) {
        shanYanStatus = status;
    }

    public int getShanYanStatus() {
        return shanYanStatus;
    }

    public boolean canAddItem() {
        return !appConfig.isFull() && appConfig.isUserUpload();
    }

    public String getCacheSize() {
        return appConfig.getIntro(context);
    }

    public boolean isFirstTime() {
        return !userSettings.isLaunched();
    }

    public void clearUserSettings() {
        userSettings.clearUserSettings();
    }

    public boolean isSettingEnabled() {
        return appConfig.isEnabled();
    }

    public boolean isAdminUser() {
        // False for no user, for an anonymous user, or for a signed-in user who is not an admin.
        User user = zhiyueModel.getUser();
        return user != null && !user.isAnonymous() && user.isAdmin();
    }

    /**
     * Compares the last launch time with today's midnight: last launch yesterday 23:00, now 08:00,
     * gives count 1 and firstLaunchToday true; a second launch at 09:00 sees 08:00 is at or after
     * midnight and gives count 2.
     */
    private void updateLaunchStats() {
        long now = Calendar.getInstance().getTimeInMillis();
        long lastTime = userSettings.getLastLaunchTime();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Only hour, minute and second are zeroed, so the cutoff keeps the current millisecond
        // value.
        if (lastTime >= c.getTimeInMillis())
            userSettings.setTodayLaunchCount(userSettings.getTodayLaunchCount() + 1);
        else
            userSettings.setTodayLaunchCount(1);

        // This only ever sets the first-launch flag to true; it is never reset to false here.
        if (userSettings.getTodayLaunchCount() == 1)
            userSettings.setFirstLaunchToday(true);

        // Stored last, so the next call compares against this launch.
        userSettings.setLastLaunchTime(now);
    }

    /**
     * Package-private and guarded by draftLock; getDraftManager waits on the lock until this is
     * assigned.
     */
    DraftManager draftManager;
    final Object draftLock = new Object();

    /**
     * Started from afterBackgroundInit on its own thread, so draftManager is not ready when that
     * method returns.
     */
    private void startBackgroundInit() {
        new Thread(new DraftInitRunnable(this)).start();
    }

    public int getAppType() {
        return appConfig.getAppType();
    }

    /**
     * Semicolon-separated task names: app type 1 gets 7 tasks, including club but no feed, navi or
     * cover; every other type gets the 12-task list.
     */
    public String getPreloadTaskList() {
        if (getAppType() != 1) {
            return "build;css;version;user;feed;navi;cover;counts;score;itemsnew;resnew;task";
        } else {
            return "css;version;club;user;build;score;resnew";
        }
    }

    /**
     * Reads the JSON stored under the given name (default ""); when parsing yields null, a record
     * stamped with the current time is created and saved, so the first call records "now".
     */
    public LastUpdateTime getLastUpdateTime(String name) {
        LastUpdateTime lastUpdateTime = LastUpdateTime.parserFromJsonString(userSettings.getValue(name, ""));
        if (lastUpdateTime == null) {
            lastUpdateTime = new LastUpdateTime(name, System.currentTimeMillis());
            saveLastUpdateTime(lastUpdateTime);
        }

        return lastUpdateTime;
    }

    /**
     * A null argument is ignored; if serialising throws, json stays null and nothing is written; a
     * blank result is skipped too, so an earlier saved value survives.
     */
    public void saveLastUpdateTime(LastUpdateTime lastUpdateTime) {
        if (lastUpdateTime == null) {
            return;
        }
        String json = null;
        try {
            json = lastUpdateTime.toJsonString();
        } catch (ApiException2 e) {
            // 忽略该异常, 失败不需要向上抛
        }
        if (StringUtils.isNotBlank(json)) {
            userSettings.putValue(lastUpdateTime.getName(), json);
        }
    }

    public boolean isFeatureEnabled() {
        return appConfig.isNeedAd();
    }

    public int getStatusCode() {
        return appConfig.getStatusCode();
    }

    public String getHostName() {
        return appConfig.getHostName();
    }

    public String getWebHost() {
        return appConfig.getWebHost();
    }

    public String getImageHost() {
        return appConfig.getImageHost();
    }

    public String getApiHost() {
        return appConfig.getApiHost();
    }

    public String getWapHost() {
        return appConfig.getWapHost();
    }

    public String getStaticHost() {
        return appConfig.getStaticHost();
    }

    public boolean isHttpsEnabled() {
        return appConfig.isHttpsEnabled();
    }


    public boolean isPushEnabled() {
        return appConfig.isPushEnabled();
    }

    public String getChannelId() {
        return appConfig.getChannelId();
    }

    public boolean isTestMode() {
        return appConfig.isTestMode();
    }

    public String getUpdateUrl() {
        return appConfig.getUpdateUrl();
    }

    private boolean isCompressEnabled() {
        return appConfig.isCompressEnabled();
    }

    /**
     * A network type of 0 (from appConfig.getShareStat) always means no images; otherwise the
     * user's setting decides, with the compress flag passed in.
     */
    public boolean isImageSettingOn() {
        if (getNetworkType() == 0) {
            return false;
        }
        return userSettings.getImageSetting(isCompressEnabled());
    }

    private static void applyCssFileName(ZhiyueModel zhiyueModel,
            ArticleContentTransform transform) {
        transform.setCssFileName(zhiyueModel.getCssFileName());
    }

    public DisplayMetrics getDisplayMetrics() {
        return systemManagers.getDisplayMetrics();
    }

    /**
     * Read mode "1" always loads images, "2" never does, and any other value loads them only on
     * Wi-Fi or a fast network; the read mode must not be null.
     */
    public boolean shouldLoadArticleImages() {
        String readMod = userSettings.getReadMode();
        Logger.d("AppContext", "readMod = " + readMod);
        boolean isArticleNeedImage = readMod.equals("1")
                || (!readMod.equals("2") && (systemManagers.isWifi() || systemManagers
                        .isFastNetwork()));
        Logger.d("AppContext", "isArticleNeedImage = " + (isArticleNeedImage ? "true" : "false"));
        return isArticleNeedImage;
    }

    /**
     * Teardown runs receivers first, then the bitmap cache, drafts, the upload service,
     * controllers, the counts refresher, the subclass hook, sharing and history, and finally
     * stores the model's VIP ban flag.
     */
    public void onTerminate() {
        if (userSettings.isNetworkReceiverRegistered()) {
            NetworkReceiver.unregister(context);
        }

        if (bitmapManager != null) {
            bitmapManager.close();
        }

        // Drafts are flushed only when appConfig reports disabled and a draft manager exists.
        if (appConfig.isDisabled() && draftManager != null)
            draftManager.flush();
        DraftUploadService.stopService(context);

        destroyControllers();
        stopChatTask();
        onDestroyHook();
        if (sharePanel != null)
            sharePanel.unregister();
        if (historyService != null)
            historyService.clearHistory();
        // Persists the model's VIP-ban flag; refreshDeviceIds reads it back from userSettings when
        // it rebuilds the API client.
        userSettings.setVipBaned(zhiyueModel.isVipBaned());
    }

    public TaskDispatcher getShareHelper() {
        if (sharePanel == null)
            sharePanel = new TaskDispatcher(context);
        return sharePanel;
    }

    public ImageLoader2 getBitmapManager() {
        return bitmapManager;
    }

    /**
     * Empty hook called by onTerminate; a subclass can override it to add its own teardown.
     */
    public void onDestroyHook() {}

    public Class<?> getCommunityPostClass() {
        return CommunityPostActivity.class;
    }

    /**
     * Same construction as in initialize, done here if the field is still null; not synchronized,
     * so concurrent first calls may each build one.
     */
    public ArticleContentTransform getArticleTransform() {
        if (articleTransform == null) {
            File dir = systemManagers.getCacheDir();
            articleTransform = new ArticleContentTransform(systemManagers
                    .getDisplayMetrics().widthPixels, systemManagers
                    .getDisplayMetrics().heightPixels, dir.getPath(),
                    appConfig.getTheme());
            applyCssFileName(zhiyueModel, articleTransform);
        }
        return articleTransform;
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return zhiyueModel.getHtmlParserImpl();
    }

    /**
     * Each call returns a new wrapper around the shared bitmapManager, which is null before
     * afterBackgroundInit.
     */
    public ImageLoader getBitmapLoader() {
        return new ImageLoader(
                bitmapManager);
    }

    public WebSettings.TextSize getTextSize() {
        return UrlUtils.toTextSize(userSettings.getTextSize());
    }

    public AppContext getParent() {
        return parent;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public String getAppId() {
        return appId;
    }

    public String getPortal() {
        return portal;
    }

    /**
     * @return 'cuttVersion'
     */
    public String getCuttVersion() {
        return this.cuttVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Reads every id straight from systemManagers with no privacy check, then gives the model a
     * new ZhiyueApi with those ids, the version name and the stored VIP flags, and restarts its
     * managers.
     */
    public void refreshDeviceIds() {
        try {
            Logger.d("AppContext", "updateDeviveId 用户同意了隐私权限，更新 DeviveId");
            deviceId = systemManagers.getDeviceId();
            phoneImei = systemManagers.getImei();
            macAddress = systemManagers.getMacAddress();
            androidId = systemManagers.getAndroidId();
            serialNumber = systemManagers.getSerialNumber();
            String appVersion = systemManagers.getVersionName();
            boolean isVipBaned = userSettings.isVipBaned();

            // With no model yet, only the fields change, and initialize later passes them to the
            // new model.
            if (zhiyueModel != null) {
                Logger.d("AppContext", "updateDeviveId  zhiyueModel != null");

                ZhiyueApi zhiyueApi = new ZhiyueApi(appId, deviceId, phoneImei, androidId, macAddress, serialNumber,
                        appVersion, cuttVersion, portal, userSettings.isVip(), isVipBaned, systemManagers, userSettings, appConfig.getSecret());
                zhiyueModel.setNewZhiyueApi(zhiyueApi);
                zhiyueModel.clearManager();
                zhiyueModel.initManager();
            }
        } catch (Exception e) {
            Logger.e("AppContext", "updateDeviveId  error ", e);
        }
    }

    /**
     * Returns "" and logs while privacy is not accepted; the other four fetchers below follow the
     * same gate.
     */
    public String fetchDeviceId() {
        if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
            return systemManagers.getDeviceId();
        } else {
            Logger.e("AppContext", "calcDeviceId  用户没同意隐私协议，不能获取 DeviceId");
            return "";
        }
    }

    public String fetchImei() {
        if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
            return systemManagers.getImei();
        } else {
            Logger.e("AppContext", "getPhoneIMEI  用户没同意隐私协议，不能获取 IMEI");
            return "";
        }
    }

    public String fetchAndroidId() {
        if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
            return systemManagers.getAndroidId();
        } else {
            Logger.e("AppContext", "getAndroidID  用户没同意隐私协议，不能获取 AndroidID");
            return "";
        }
    }

    public String getSerialNumber() {
        if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
            return systemManagers.getSerialNumber();
        } else {
            Logger.e("AppContext", "getSerialNumber  用户没同意隐私协议，不能获取 SerialNumber");
            return "";
        }
    }

    /**
     * Returns the MAC address through the same privacy gate; initialize stores it in macAddress.
     */
    public String getMid() {
        if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
            return systemManagers.getMacAddress();
        } else {
            Logger.e("AppContext", "getMid  用户没同意隐私协议，不能获取 mid");
            return "";
        }
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    /**
     * Blocks the caller until draftManager is assigned and the lock notified; an interrupt is
     * swallowed and the wait resumes, so this never returns null.
     */
    public DraftManager getDraftManager() {
        synchronized (draftLock) {
            while (draftManager == null) {
                try {
                    draftLock.wait();
                } catch (InterruptedException e) {
                }
            }
            return draftManager;
        }
    }

    public int getMaxPhotoCount() {
        return appConfig.getListStyle();
    }

    private boolean startupDone = false;

    public boolean isStartupDone() {
        return startupDone;
    }

    public void setStartupDone(boolean startupDone) {
        this.startupDone = startupDone;
    }

    public boolean isUserLoggedIn() {
        return appConfig.isShowNoteUser();
    }

    public String getSessionKey() {
        return appConfig.getWxKey();
    }

    public int getImageQuality() {
        return appConfig.getNavi();
    }

    public boolean isSplashEnabled() {
        return appConfig.isNavi();
    }

    public boolean isDarkMode() {
        return appConfig.isHnav();
    }

    public int getRefreshInterval() {
        return appConfig.getHnav();
    }

    public boolean isAutoPlay() {
        return appConfig.isOrder();
    }

    public int getMaxCacheDays() {
        return appConfig.getBlockType();
    }

    public boolean isLocationEnabled() {
        return appConfig.isShowLoc();
    }

    public boolean isNotifyEnabled() {
        return appConfig.isAvailable();
    }

    public String getApiVersion() {
        return appConfig.getQqKey();
    }

    public String getPlatformName() {
        return appConfig.getBarUrl();
    }

    /**
     * Synchronized so only one DownloadManager is built; nothing happens when there is no download
     * dir, and later calls with another activity keep the first one.
     */
    public synchronized void initDownloadDialog(Activity activity) {
        File file = getSystemManagers().getDownloadDir();
        if (file != null) {
            Logger.d("AppContext", "download dir = " + file);
            if (downloadManager == null) {
                ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
                downloadManager = new DownloadManager(zhiyueApplication, file.toString());
                downloadManager.init(userSettings,
                        false, activity);
            }
        }
    }

    public void finish() {
        ActivityStack.getInstance().exit();
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        userSettings.setAutoUpdateEnabled(enabled);
    }

    /**
     * Entering the foreground restarts an existing refresher that is not running; leaving it only
     * clears the flag and stops nothing.
     */
    public void setForeground(boolean bForeground) {
        foreground.set(bForeground);
        if (bForeground) {
            if (backgroundTask != null && !backgroundTask.isChatRunning()) {
                backgroundTask.start();
            }
        }
    }

    /**
     * Runs shortly after the main screen opens (ZhiyueApplication.delayedRefresh): starts the
     * background refresh of the app's counts.
     */
    public void delayedRefresh(Activity activity) {
        // A null or finishing activity skips the start.
        if (activity != null && !activity.isFinishing()) {
            startChatTask();
        }
    }

    public SystemManagers getDownloadManager() {
        return systemManagers;
    }

    public GalleryImageSaver getImageSaver() {
        return getSavedStore();
    }

    public boolean isLoginWindowEnabled() {
        return appConfig.isLoginWindow();
    }

    public boolean isShopEnabled() {
        return appConfig.isOrder();
    }

    /**
     * How users sign in: 2 through the terminal login page, else the app's own login.
     */
    public int getLoginTerminal() {
        return appConfig.getLoginTerminal();
    }

    public boolean isForeground() {
        return foreground.get();
    }

    /**
     * Compares against currentTag with the project's StringUtils.equals.
     */
    public boolean matchesCurrentTag(String tag) {
        return StringUtils.equals(currentTag, tag);
    }

    public void onChatPaused() {
        if (chatListener != null)
            chatListener.onPause();
    }

    /**
     * Creates and starts the refresher once; later calls do nothing, even after it has stopped,
     * and setForeground is the path that restarts it.
     */
    public void startChatTask() {
        if (backgroundTask == null) {
            backgroundTask = new AppCountsRefresher(context,
                    getZhiyueModel());
            backgroundTask.start();
        }
    }

    /**
     * Wakes the refresher only if it exists and is either running or finished.
     */
    public void resumeChatTask() {
        if (backgroundTask != null
                && (backgroundTask.isChatRunning() || backgroundTask
                        .isChatFinished())) {
            backgroundTask.wakeUp();
        }
    }

    /**
     * Same guard as resumeChatTask; onTerminate relies on this to stop the refresher.
     */
    public void stopChatTask() {
        if (backgroundTask != null
                && (backgroundTask.isChatRunning() || backgroundTask
                        .isChatFinished())) {
            backgroundTask.stop();
        }
    }

    public AppCountsRefresher getChatTask() {
        return backgroundTask;
    }

    public int getVersionCode() {
        return systemManagers.getVersionCode();
    }

    public List<ClipMeta> getClipList() {
        return appConfig.getClips(context);
    }

    public int getNetworkType() {
        return appConfig.getShareStat();
    }

    public int getTheme() {
        return themeId;
    }

    /**
     * One holder per ControllerKind, each registered as it is stored under its ordinal.
     */
    private void initControllers() {
        ControllerRegistry.ControllerKind[] kinds = ControllerRegistry.ControllerKind.values();
        for (ControllerRegistry.ControllerKind kind : kinds) {
            ControllerHolder holder = new ControllerHolder(context, kind);
            controllers.put(holder.getType().ordinal(), holder);
            holder.register();
        }
        // The second argument is true only when hnav is exactly 2; for example, hnav 1 gives
        // false.
        if (appConfig != null)
            viewSettings = new ViewSettings(appConfig.getNavi(),
                    appConfig.getHnav() == 2);
    }

    public ViewSettings getFeedLayout() {
        // If appConfig was still null when controllers were first set up, this retries, which also
        // rebuilds and re-registers every controller; it can still return null.
        if (viewSettings == null)
            initControllers();
        return viewSettings;
    }

    private ControllerHolder getController(ControllerRegistry.ControllerKind kind) {
        return controllers.get(kind.ordinal());
    }

    /**
     * Unregisters and removes every kind; a kind with no holder is just skipped.
     */
    public void destroyControllers() {
        ControllerRegistry.ControllerKind[] kinds = ControllerRegistry.ControllerKind.values();
        for (ControllerRegistry.ControllerKind kind : kinds) {
            ControllerHolder holder = getController(kind);
            if (holder != null)
                holder.unregister();
            controllers.remove(kind.ordinal());
        }
    }

    public void dispatchToController(DraftCallback controller,
            ControllerRegistry.ControllerKind kind, String event) {

        // An event for a kind with no holder is dropped.
        ControllerHolder holder = getController(kind);
        if (holder != null)
            holder.dispatch(controller, event);
    }

    /**
     * Synchronized so only one service is built; the application context must be a
     * ZhiyueApplication or the cast throws.
     */
    public synchronized MessageNotifyService getHistoryService() {
        if (historyService == null)
            historyService = new MessageNotifyService((ZhiyueApplication) context
                    .getApplicationContext(), userSettings);

        return historyService;
    }

    /**
     * Returns null before privacy is accepted, and also while appConfig.getQqKey (via
     * getApiVersion) is blank; otherwise the helper is built once and reused.
     */
    public QqShareHelper getQqSession() {
        Logger.d("AppContext", "getQqSession start");
        if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
            if (qqSession == null && StringUtils.isNotBlank(getApiVersion())) {
                qqSession = new QqShareHelper(context);
            }
            return qqSession;
        } else {
            Logger.e("AppContext", "getQqSession  用户没同意隐私协议，不能获取");
            return null;
        }
    }

    /**
     * Plain counter with no bounds check; the setter stores any value.
     */
    private int pendingCount = 0;

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * The callback gets this context; any exception thrown while starting the request is logged
     * and not rethrown.
     */
    public void requestWhiteMpUser(Activity activity) {
        try {
            Logger.d("AppContext", "requestWhiteMPUser start");
            getZhiyueModel().getWhiteMPUser(activity, new WhiteMpUserCallback(this));
        } catch (Exception e) {
            Logger.e("AppContext", "requestWhiteMPUser error ", e);
        }
    }
}
