/*
 * In the main process, sets up the HTTP client, opens the default app context and pre-initializes
 * analytics and deep-link SDKs; processes whose names mark them as push services only set a flag.
 * Open app contexts sit in a map keyed by app id, and most methods forward to the current one,
 * while the ForCurrent variants read its parent when it has one. initPush chooses a
 * device-specific push SDK and falls back to initNormalPush. Several SDK starts wait for privacy
 * consent, which holds when a stored MD5 matches the MD5 of the current privacy text.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.jpush.android.api.JPushInterface;
import cn.tongdun.android.shell.FMAgent;

import com.amap.api.location.AMapLocation;
import com.b.a.HttpProxyCacheServer;
import com.baidu.android.pushservice.PushManager;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.LekaiUnlockService;
import com.dormevio.zhiyue.android.service.MessageNotifyService;
import com.dormevio.zhiyue.android.service.PushAppConfig;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.AppDebug;
import com.dormevio.zhiyue.android.utils.ChannelUtil;
import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.NetworkUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapHelper;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.AppCountsRefresher;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareHelper;
import com.dormevio.zhiyue.android.view.badge.TaskDispatcher;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.badge.ViewState;
import com.dormevio.zhiyue.android.view.controller.DraftCallback;
import com.dormevio.zhiyue.android.view.controller.ControllerRegistry;
import com.dormevio.zhiyue.android.view.controller.ViewRoute;
import com.dormevio.zhiyue.android.view.utils.notification.NotificationBuilder;
import com.dormevio.zhiyue.android.view.utils.splash.SplashAdHelper;
import com.brarolia.library.EdenApi;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.a.CallbackOk;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.push.RongPushClient;
import io.rong.push.platform.hms.HMSAgent;
import io.rong.push.platform.hms.common.HMSAgentLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process-wide Application. Callers reach it through the static instance, which is set only in
 * the main process, so getInstance() returns null in push-service processes. Nearly every getter
 * assumes currentApp has already been opened.
 */
@NBSInstrumented
public class ZhiyueApplication extends Application {

	private static final String LOG_TAG = "ZhiyueApplication";

	/**
	 * Assigned only in the main-process branch of onCreate; in every other process it stays null.
	 */
	static ZhiyueApplication instance;
	/**
	 * initAppByType reopens a sub-app when this is 3 or 5, and
	 * isSquareAppActive/isSquareAppRunning treat 4 as square mode. It is volatile, so a write made
	 * on one thread is seen by readers on other threads.
	 */
	public volatile int appType;

    /**
     * Set by onTrimMemory: 2 when the app is judged to be in the background, 0 otherwise.
     */
    public static int backgroundState;

    /**
     * Wall-clock milliseconds of the most recent onTrimMemory call that judged the app to be in
     * the background.
     */
    static long backgroundSince;
    /**
     * Static, so initVivoPush initializes the vivo client at most once per process, however many
     * times initPush runs.
     */
    private static boolean vivoPushInited;
    /**
     * Lazily created by either initPush or OppoPushCallback.onRegister and then shared by both; it
     * is backed by the settings store named "oppoToken".
     */
    private static UserSettings oppoSettings;

    /**
     * Every AppContext opened by openApp, keyed by its app id. The entry under appName is the
     * default app, created in onCreate through switchToDefaultApp; isSquareAppType and
     * getSquareActivityClass read that entry directly.
     */
    Map<String, AppContext> appMap;
    /**
     * The context that most methods forward to. It is null until switchToDefaultApp runs, and in
     * non-main processes it stays null, so calling those delegates there throws
     * NullPointerException.
     */
    AppContext currentApp;
	/**
	 * Read from R.string.app. It serves as the default app's id, as the parent key passed when
	 * initAppByType opens a sub-app, and as a path segment in the HTTP download directory.
	 */
	String appName;

	/**
	 * Reset to 0 each time openApp creates a new context.
	 */
	public AtomicInteger atomicCount = new AtomicInteger(0);
	public AtomicInteger secondCount = new AtomicInteger(0);

	/**
	 * True in the processes that onCreate recognizes as push services; setForeground(true) clears
	 * it.
	 */
	boolean pushServiceProcess;
	static long lastTrimTime;
    static boolean unusedFlag;

    /**
     * Per instance and only ever incremented, so OppoPushCallback stops calling reRegister after
     * three failures.
     */
    private int oppoRetryCount = 0;
    int retryCount = 0;

    @Override
    protected void attachBaseContext(Context context) {
        NBSAppInstrumentation.attachBaseContextBeginIns(context);
        super.attachBaseContext(context);
        // MultiDex.install has to run in attachBaseContext, before any class from a secondary dex
        // file is loaded; the NBS calls on either side only bracket this step for instrumentation.
        MultiDex.install(this);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    /**
     * Runs in every process of the app. The first branch whose process-name test matches wins, and
     * only the process whose name equals the pkgName resource receives the full setup.
     */
    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        String pkgName = getResources().getString(R.string.pkgName);
        // Null when the current pid is not found among the running processes.
        String curProcessName = getCurProcessName(this);
        // Process names containing ":pushservice" or ":bdservice", then "io.rong.push", then
        // "channel" are treated as push processes. For example, "pkg:pushservice" sets the flag
        // and skips all app setup.
        if (curProcessName != null && (curProcessName.contains(":pushservice") || curProcessName.contains(":bdservice"))) {
            Logger.d(LOG_TAG, curProcessName);
            pushServiceProcess = true;
        } else if (curProcessName != null && curProcessName.contains("io.rong.push")) {
            Logger.d(LOG_TAG, curProcessName);
            pushServiceProcess = true;
        } else if (curProcessName != null && curProcessName.contains("channel")) {
            Logger.d(LOG_TAG, curProcessName);
            pushServiceProcess = true;
        } else if (curProcessName.equals(pkgName)) {
            // 仅主进程进行应用初始化
            instance = this;
            // Created only here, so getDataStatistic() returns null outside the main process.
            dataStatistic = new DataStatistic();
            pushServiceProcess = false;
            // Has to exist before switchToDefaultApp below, because openApp both reads and writes
            // it.
            appMap = new HashMap<>(0);
            // Has to be set before initOkHttp, which builds the download path from it, and before
            // switchToDefaultApp, which opens the context with this id.
            appName = getString(R.string.app);
            if (miPushHandler == null) {
                // MiPushHandler calls Handler's no-argument constructor, so it binds to the looper
                // of the thread running onCreate, which is the main thread.
                miPushHandler = new MiPushHandler(getApplicationContext());
                Logger.i(LOG_TAG, "MIPushHandler is init");
            }
            // Runs before switchToDefaultApp, so the HTTP client is configured before the default
            // context is created and calls onCreate.
            initOkHttp();
            switchToDefaultApp();
            channel = ChannelUtil.getChannel(this);
            if (AppDebug.DEBUG) {
                UMConfigure.setLogEnabled(true);
            } else {
                UMConfigure.setLogEnabled(false);
            }
            String umengAppKey = ChannelUtil.getUmengAppKey(this);
            Logger.i(LOG_TAG, "启动页获取到的渠道号为：" + channel);
            // Only preInit is called here, with the channel read above and the key supplied by
            // ChannelUtil.
            UMConfigure.preInit(this, umengAppKey, channel);
            // getInstance(this) creates the singleton; the no-argument getInstance() on the next
            // line then fetches it, and the null check guards the case where creation failed.
            com.microquation.linkedme.android.LinkedME.getInstance(this);
            com.microquation.linkedme.android.LinkedME linkedMe = com.microquation.linkedme.android.LinkedME.getInstance();
            if (linkedMe != null) {
                // Privacy is switched off explicitly only when consent is missing; once consent
                // exists, nothing is set here.
                if (!isPrivacyAccepted()) {
                    linkedMe.setPrivacyAccepted(false);
                }
                if (AppDebug.DEBUG) {
                    linkedMe.setDebug();
                }
                // With immediate mode off, links are delivered to the activity named here, which
                // is given as a class-name string.
                linkedMe.setImmediate(false);
                linkedMe.setHandleActivity("com.dormevio.zhiyue.android.view.activity.LinkedMEMiddleActivity");
            }
            NotificationBuilder.init(this);
            Logger.init();
            ActivityUtils.ActivityInjector.onAppCreate(this);
            Logger.i(LOG_TAG, "ZhiyueApplication onCreate atomicCount count : " + getInstance().atomicCount.get());
        }
        // The closing instrumentation call runs in every process, including those that skipped
        // setup.
        NBSAppInstrumentation.applicationCreateEndIns();
    }

	/**
	 * Not called from onCreate, so the caller must run it after the default context is open.
	 * initAppByType may first switch currentApp to a sub-app, and the Tingyun key read below then
	 * comes from that sub-app.
	 */
	public void initThirdPartySdks() {

        ActivityUtils.ActivityInjector.onSdkInit(this);

        initAppByType();

        try {
            // A manifest check failure is only printed, so the remaining SDK setup still runs.
            RongPushClient.checkManifest(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

        // 注册融云第三方推送
        RongCloudWrapper.registerThirdPush(this, miPushAppId, miPushAppKey, true);
        // 初始化融云
        RongCloudWrapper.init(this, false);

        ZhiyueModel model = getInstance().getModel();
        // Without a model or without privacy consent, both Tingyun and the activation report are
        // skipped.
        if (model != null && isPrivacyAccepted()) {
            String tingYunId = getCurrentApp().getTingyunAndroid();
            if (StringUtils.isNotBlank(tingYunId)) {
                Logger.d(LOG_TAG, "听云 初始化");
                NBSAppAgent.setLicenseKey(tingYunId).withLocationServiceEnabled(true).startInApplication(getApplicationContext());
            }
            // Sends the activation report with the channel read in onCreate; the callback passed
            // here is empty.
            model.active(null, channel, new CallbackOk<>());
        }
	}

    /**
     * Each call registers another AppLifecycleCallbacks, so calling it twice delivers every
     * lifecycle event twice.
     */
    public void registerLifecycleCallbacks() {
        registerActivityCallbacks();
    }

	/**
	 * Builds the download directory from the cache root, for example cache root "/x/cache" and
	 * appName "a" give "/x/cache/a/download/". If reading the storage state throws, the directory
	 * stays "" and the client is still built.
	 */
	private void initOkHttp() {
        String downloadFileDir="";
        try {
        	// Uses the external cache only when storage is mounted and getExternalCacheDir()
        	// returns a directory; otherwise it uses the internal cache.
        	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && getExternalCacheDir() != null) {
                 downloadFileDir =getExternalCacheDir().getPath() + "/" + appName + "/download/";
            }else {
                 downloadFileDir = getCacheDir().getPath() + "/" + appName + "/download/";
            }
        }catch (Exception e){
            Logger.e(LOG_TAG, "initOkHttp downloadFileDir error ", e);
        }
        // 10 * 1024 * 1024 = 10485760 goes to setMaxCacheSize; setConnectTimeout, setWriteTimeout and setReadTimeout all get 30, and setCacheType and setCacheSurvivalTime get 1.
        com.okhttplib.OkHttpUtil.init(this)
                .setConnectTimeout(30)
                .setWriteTimeout(30)
                .setReadTimeout(30)
                .setMaxCacheSize(10 * 1024 * 1024)
                .setCacheType(1)
                .setCacheSurvivalTime(1)
                .setShowHttpLog(true)
                .setShowLifecycleLog(false)
                .setRetryOnConnectionFailure(false)
                .setDownloadFileDir(downloadFileDir)
                .addResultInterceptor(com.okhttplib.e.ResultInterceptor.HTTP_ERROR)
                .addResultInterceptor(com.okhttplib.e.ResultInterceptor.NETWORK_FAILURE)
                .setCookieJar(new com.okhttplib.b.PersistentCookieJar(new com.okhttplib.b.a.SetCookieCache(), new com.okhttplib.b.b.SharedPrefsCookiePersistor(this)))
                .build();
    }

	public static ZhiyueApplication getInstance() {
		return instance;
	}

    // 统计
	private DataStatistic dataStatistic;

	public DataStatistic getDataStatistic() {
		return dataStatistic;
	}

    /**
     * Type 3 reads a PortalRegion JSON from the current context's user settings, type 5 reads a
     * selected app id, and any other type does nothing. When an id is found, it opens that app
     * with appName as its parent key. A parse failure is swallowed, which leaves the default app
     * current.
     */
    private void initAppByType() {
        if (appType == 3) {
            String regionStr = currentApp.getUserSettings().getPortalRegion();
            if (StringUtils.isNotBlank(regionStr)) {
                try {
                    PortalRegion lc = JsonParser.fromJson(regionStr, PortalRegion.class);
                    if (StringUtils.isNotBlank(lc.getAppId())) {
                        ActivityUtils.ActivityInjector.onRegionAppOpen(this);
                        // Through openApp, appName is used to look up the default context in
                        // appMap, and that context becomes the new context's parent.
                        openAppDefault(lc.getAppId(), appName);
                    }
                } catch (Exception ignored) {
                }
            }
        }else if (appType == 5){
            String appId = currentApp.getUserSettings().getSelectedAppId();
            if (StringUtils.isNotBlank(appId) ){
                ActivityUtils.ActivityInjector.onRegionAppOpen(this);
                openAppDefault(appId, appName);
            }
        }
    }

    public String getAppName() {
        return appName;
    }

    /**
     * True only when appType is 4 and the current app id differs from appName, compared without
     * regard to case; isSquareAppRunning below applies the same test.
     */
    public boolean isSquareAppActive() {
        return appType == 4 && isAppIdDifferent();
    }

    public boolean isSquareAppRunning() {
        return appType == 4 && isAppIdDifferent();
    }

	/**
	 * If a sub-app is current, removes it from the map and terminates it; then it opens or reuses
	 * the default app. For example, with current "s1" and appName "main", "s1" is dropped and
	 * "main" becomes current. When the default was already open, openApp only resets its token to
	 * null.
	 */
	public void switchToDefaultApp() {
		if (currentApp != null) {
			if (!currentApp.getAppId().equals(appName)) {
				appMap.remove(currentApp.getAppId());
				currentApp.onTerminate();
				currentApp = null;
			}
		}
        openAppDefault(appName, null);
    }

    //初始化VIVO推送
    private void initVivoPush() {
        // The flag is set before the SDK calls, so even if they throw, later calls will not retry.
        if (!vivoPushInited) {
            vivoPushInited = true;
            Logger.d(LOG_TAG, "vivo onStateChanged vivoPushInited true");
            PushClient.getInstance(this).initialize();
            PushClient.getInstance(this).turnOnPush(new VivoPushActionListener(this));
        }else {
            Logger.d(LOG_TAG, "vivo onStateChanged vivoPushInited false ");
        }
    }

    /**
     * This getter and most of the short ones below forward to currentApp without a null check, so
     * they throw NullPointerException until switchToDefaultApp or openApp has run.
     */
    public TaskDispatcher getHomeController() {
        return currentApp.getShareHelper();
    }

    public PushAppConfig getAppService() {
        return currentApp.getNotificationHelper();
    }

    public String getAppDeviceId() {
        return currentApp.getDeviceId();
    }

    public String getAppId() {
        return currentApp.getAppId();
    }

    /**
     * Looks up the parent under appSecret only when appSecret is not blank; an unknown key gives
     * no parent. A new context is created and started only when appId is not already in the map.
     */
    public void openApp(String appId, String appSecret, String appToken) {
        AppContext parentApp = null;
        if (!StringUtils.isBlank(appSecret))
            parentApp = appMap.get(appSecret);
        currentApp = appMap.get(appId);
        if (currentApp == null) {
            ActivityUtils.ActivityInjector.onAppOpen(this);
			// The counter starts again at 0 for each newly created context.
			getInstance().atomicCount.set(0);
            currentApp = new AppContext(this, appId, appSecret, parentApp, appToken);
            // onCreate runs on the new context before the context is stored in the map.
            currentApp.onCreate();
            appMap.put(appId,currentApp);
        }else {
            // For a context that is already open, only the token changes; appSecret and parent are
            // not applied again, so a null token clears the old one.
            currentApp.setToken(appToken);
        }
    }

    public void openAppDefault(String appId, String appSecret) {
        openApp(appId, appSecret, null);
    }

    public AppContext getCurrentApp() {
        return currentApp;
    }

    /**
     * Unlike most delegates here, this one returns null instead of throwing when no context is
     * open.
     */
    public UserSettings getUserSettings() {
        if (currentApp == null) {
            return null;
        }
        return currentApp.getUserSettings();
    }

    public AppParams getAppConfig() {
        return currentApp.getConfig();
    }

	public int getStatus() {
		return currentApp.getTheme();
	}

	public boolean isNetworkReady() {
		return currentApp.isUserBanned();
	}

	public void pauseApp() {
            currentApp.logout();
    }

	public void resumeApp() {
            currentApp.restoreUser();
    }

	public boolean isReady() {
		return currentApp.isRestricted();
    }

	public void setAppActive(boolean active) {
        currentApp.setRestricted(active);
    }

	public CommunityInfo getCommunityController() {
		return currentApp.getCommunityHelper();
	}

	public String getCommunityHost() {
        return currentApp.getAppKey();
    }

	public MainFeeds.FeedType getMainTabConfig() {
		return currentApp.getDefaultFeedType();
	}

    public void setRedirectEnabled(boolean enabled) {
        currentApp.setForegroundState(enabled);
    }

	public boolean isSplashEnabled() {
        return currentApp.isInitialized();
    }

    /**
     * Prefers the parent whenever there is one, even in square mode, whereas isFeatureEnabled and
     * isCustomSplash fall back to the current context in square mode.
     */
    public boolean isFeatureOn() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().canAddItem();
        } else{
            return currentApp.canAddItem();

        }
	}

    /**
     * Reads the current context itself, never its parent; getUserTokenForCurrent is the variant
     * that prefers the parent.
     */
    public String getUserToken() {
        return currentApp.getCacheSize();
	}

	public String getServerUrl() {
        return currentApp.getWebHost();
    }

	/**
	 * The hotline that calls the user with a voice verification code (the service phone); empty
	 * when the app has none, and then the screens hide the "call me" entry.
	 */
	public String getServerHost() {
        // Maps a null phone to "", so callers can treat an empty string as meaning there is no
        // phone.
        String phone = getServicePhone();
        return phone == null ? "" : phone;
    }

	public boolean isFirstTime() {
        return currentApp.isFirstTime();
    }

	public void clearUserData() {
        currentApp.clearUserSettings();
    }

	public boolean isGuest() {
        return currentApp.isSettingEnabled();
    }

	public boolean isVerified() {
        return currentApp.isAdminUser();
    }

    /** 是否是广场模式 */
	public boolean isSquareMode() {
		// Reads the app type through getAppConfigForCurrent, so a sub-app opened under a parent
		// whose type is 4 also counts as square mode.
		return getAppConfigForCurrent().getAppType() == 4;
	}

	public int getAppType() {
		return currentApp.getAppType();
	}

	public String getAppKey() {
		return currentApp.getPreloadTaskList();
	}

	public LastUpdateTime getLastUpdateTime(String s) {
        return currentApp.getLastUpdateTime(s);
    }

    /** 更新时间 */
	public void setLastUpdateTime(LastUpdateTime lastUpdateTime) {
        currentApp.saveLastUpdateTime(lastUpdateTime);
    }

    public boolean isFeatureEnabled() {
        // A parent is consulted only outside square mode. For example, a sub-app under a type-4
        // parent makes isSquareMode() true, and then the sub-app's own value is used.
        if (currentApp.getParent() != null && !isSquareMode()) {
            return currentApp.getParent().isFeatureEnabled();
        } else {
            return currentApp.isFeatureEnabled();
        }
	}

    public int getFeatureLevel() {
        // Follows the same parent rule as isFeatureEnabled.
        if (currentApp.getParent() != null && !isSquareMode()) {
            return currentApp.getParent().getStatusCode();
        } else {
            return currentApp.getStatusCode();
        }
    }

	public String getWebUrl() {
        return currentApp.getHostName();
    }

	public String getWxKey() {
        return currentApp.getApiHost();
    }

    public String getQqKey() {
        return currentApp.getWapHost();
    }

	public String getSinaKey() {
		return currentApp.getStaticHost();
	}

    public String getPlatformTag() {
        return currentApp.getChannelId();
    }

	public String getTrackingCode() {
        return currentApp.getUpdateUrl();
	}

	public boolean isUsePrivacy() {
		return currentApp.isHttpsEnabled();
	}

	public boolean isCustomSplash() {
        // Follows the same parent rule as isFeatureEnabled.
        if (currentApp.getParent() != null && !isSquareMode()) {
            return currentApp.getParent().isPushEnabled();
        } else {
            return currentApp.isPushEnabled();
        }
	}

	public boolean isTabHidden() {
        return currentApp.isImageSettingOn();
	}

	public DisplayMetrics getDisplayMetrics() {
        return currentApp.getDisplayMetrics();
    }

	public boolean isTeamMode() {
        return currentApp.shouldLoadArticleImages();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Only when AppDebug.DEBUG is set does it terminate each context in the map, the default
		// one included.
		if (AppDebug.DEBUG)
			for (Map.Entry<String, AppContext> entry : appMap.entrySet()) {
                entry.getValue().onTerminate();
            }
	}

	public BitmapHelper getImageLoader() {
		return currentApp.getBitmapManager();
	}

	public Class<?> getMainActivityClass() {
		return currentApp.getCommunityPostClass();
	}

    public ArticleContentTransform getArticleTransform() {
        return currentApp.getArticleTransform();
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return currentApp.getHtmlParserImpl();
    }

    public ImageLoader getImageCache() {
        return currentApp.getBitmapLoader();
    }

	public WebSettings.TextSize getTextSize() {
        return currentApp.getTextSize();
    }

    /**
     * Null-safe; all of the model aliases below return this same object.
     */
    public ZhiyueModel getModel() {
        if (currentApp != null) {
            return currentApp.getZhiyueModel();
        } else {
            return null;
        }
    }

    public ZhiyueModel getZhiyueModel() {
        return getModel();
    }

    public ZhiyueModel getAppModel() {
        return getModel();
    }

    public ZhiyueModel getMainModel() {
        return getModel();
    }

    public static ZhiyueApplication getApplication() {
        return getInstance();
    }

    public UserSettings getSettings() {
        return getUserSettings();
    }

    public UserSettings getAppSettings() {
        return getUserSettings();
    }

    /**
     * These device-id aliases all go through getAppDeviceId, so, unlike getModel, they throw when
     * no context is open.
     */
    public String getClientDeviceId() {
        return getAppDeviceId();
    }

    public String getLocalDeviceId() {
        return getAppDeviceId();
    }

    public String getDeviceId_2() {
        return getAppDeviceId();
    }

    public String getDeviceIdString() {
        return getAppDeviceId();
    }

    public String getDeviceIdentifier() {
        return getAppDeviceId();
    }

    /**
     * The latitude of the last known location, "" when none is known.
     */
    public String getLatitude() {
        // Reads the static field once into a local, so the null check and the value read use the
        // same object even if setLastLocation runs in between.
        AMapLocation location = lastLocation;
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        // Uses the same single read as getLatitude.
        AMapLocation location = lastLocation;
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public void setLocation(AMapLocation location) {
        // Stores the location in the static field, so it is shared by every caller in the process.
        setLastLocation(location);
    }

    public MessageNotifyService getMessageNotifyService() {
        return getServiceX();
    }

    public boolean hasAppContext() {
        return currentApp != null;
    }

    public AppContext getAppContext() {
        return currentApp;
    }

    public ZhiyueModel getDataModel() {
        return getModel();
    }

    /**
     * The model makes the article pages' local style sheet (genLocalCssFile).
     */
    public ZhiyueModel getCssManager() {
        return getModel();
    }

    public SystemManagers getSystemManagers() {
        return getDownloadManager();
    }

    public ImageLoader getImageFetcher() {
        return getImageCache();
    }

    public boolean isShowNoteName() {
        // Not null-safe: it needs both currentApp and its config.
        return currentApp.getConfig().isShowNoteUser();
    }

    /** The app's customer-service phone. */
    public String getServicePhone() {
        return currentApp.getConfig().getKf();
    }

    /** How verification codes may come (the voice-code setting). */
    public String getVerifyCodeType() {
        return currentApp.getConfig().getVoiceCode();
    }

    /** The notice shown with a code sent by SMS. */
    public String getSmsNotice() {
        return currentApp.getConfig().getVoiceMsg();
    }

    /** Whether the user is loaded with the navigation (from the build settings). */
    public boolean getStartupArgument() {
        // A missing model or build parameter gives false; otherwise AppParams.isNaviOn decides.
        BuildParam param = getModel() == null ? null : getModel().getBuildParam();
        return param != null && AppParams.isNaviOn(param);
    }

    /** Whether the user is loaded with the horizontal navigation. */
    public boolean getStartupOption() {
        // A missing model or build parameter gives false; otherwise AppParams.hasHnav decides.
        BuildParam param = getModel() == null ? null : getModel().getBuildParam();
        return param != null && AppParams.hasHnav(param);
    }

    public String getUserLoadArg() {
        // Returns the string "true" or "false".
        return String.valueOf(getStartupArgument());
    }

    public String getUserLoadOption() {
        return String.valueOf(getStartupOption());
    }

    /**
     * The signed-in user changed: the badges show the new user's counts.
     */
    public void onLoginStateChanged() {
        BadgeDisplay.refreshBadge(this);
    }

    /** Told when the app startup data (user, settings) has been loaded again. */
    public interface StartupObserver {
        void onStartupLoaded();
    }

    /**
     * Holds the observer strongly until a call to setStartupObserver replaces it or sets it to
     * null.
     */
    private StartupObserver startupObserver;
    /**
     * Kept as a plain Object; this class never calls it, it only stores it and hands it back.
     */
    private Object articleNavigator;

    /** The screen waiting for the startup data (the home screen), or null. */
    public StartupObserver getStartupObserver() {
        return startupObserver;
    }

    public void setStartupObserver(StartupObserver observer) {
        this.startupObserver = observer;
    }

    /**
     * What the home screen opens articles through (handed on to ArticleIntentParser.gotoArticle);
     * null when the home screen has not set one.
     */
    public Object getArticleNavigator() {
        return articleNavigator;
    }

    public void setArticleNavigator(Object navigator) {
        this.articleNavigator = navigator;
    }

    public void onUserUpdated() {
        // Triggers the same badge refresh as onLoginStateChanged.
        onLoginStateChanged();
    }

    public ZhiyueModel getModelForCurrent() {
        // The ForCurrent getters below prefer the parent whenever one exists, without checking
        // square mode.
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getZhiyueModel();
        } else {
            return currentApp.getZhiyueModel();
        }
	}

	public String getUserTokenForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getCacheSize();
        } else {
            return currentApp.getCacheSize();
        }
	}

    public AppParams getAppConfigForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getConfig();
        } else {
            return currentApp.getConfig();
        }
    }

    public int getVersionCodeForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getVersionCode();
        } else {
            return currentApp.getVersionCode();
        }
    }

    public UserSettings getUserSettingsForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getUserSettings();
        } else {
            return currentApp.getUserSettings();
        }
    }

	public String getKeyForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getApiVersion();
        } else {
            return currentApp.getApiVersion();
        }
	}

    /**
     * Used only by getVipConfigForCurrent when not in square mode.
     */
    private QqShareHelper getVipConfig() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getQqSession();
        } else {
            return currentApp.getQqSession();
        }
    }

    public String getServerHostForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getSessionKey();
        } else {
            return currentApp.getSessionKey();
        }
    }

    public int getAppTypeForCurrent() {
        if (currentApp.getParent() != null) {
            return currentApp.getParent().getAppType();
        } else {
            return currentApp.getAppType();
        }
    }

	public DraftManager getDraftService() {
		return currentApp.getDraftManager();
	}

	public SystemManagers getDownloadManager() {
		return currentApp.getSystemManagers();
	}

	public int getFlagLevel() {
		return currentApp.getMaxPhotoCount();
	}

	public boolean isFlagSet() {
		return currentApp.isStartupDone();
	}

	public void setSquareMode(boolean mode) {
        currentApp.setStartupDone(mode);
    }

	public static void prefetchData() {
		// Each call starts a new LowMemoryGcTask; nothing prevents several from running at once.
		new LowMemoryGcTask().execute();
	}

    public boolean isLoggedInFlag() {
        return currentApp.isUserLoggedIn();
    }

	public String getServerHostCache() {
		return currentApp.getSessionKey();
	}

	public int getCacheLevel() {
		return currentApp.getImageQuality();
	}

	public boolean isCacheEnabled() {
		return currentApp.isSplashEnabled();

	}

	public boolean isOfflineMode() {
		return currentApp.isDarkMode();
	}

	public int getRefreshCount() {
		return currentApp.getRefreshInterval();
	}

	public int getPageCount() {
		return currentApp.getMaxCacheDays();
	}

	public boolean isPushEnabled() {
		return currentApp.isLocationEnabled();
	}

	public boolean isSyncEnabled() {
		return currentApp.isNotifyEnabled();
	}

    public String getKey() {
        // In square mode it uses the current context's own value; otherwise it uses
        // getKeyForCurrent, which returns the parent's value when there is a parent.
        return isSquareMode()? currentApp.getApiVersion() : getKeyForCurrent();
    }

	public String getSecret() {
		return currentApp.getPlatformName();
	}

	/**
	 * Handler's no-argument constructor binds to the calling thread's looper, so this has to be
	 * called from a thread with a Looper, such as the main thread. The runnable runs 100 ms later.
	 */
	public synchronized void delayedRefresh(Activity activity) {
        new Handler().postDelayed(new ActivityRunnable(this, activity), 100);
    }

    public void exitApp(Context context) {
        // Terminates and finishes the current context first; currentApp still refers to it
        // afterwards, so isAppIdDifferent below still tests that context's id.
        currentApp.onTerminate();
        currentApp.finish();
        ActivityUtils.ActivityInjector.onKillProcess(context);
        if(isAppIdDifferent()){
            Intent intent = new Intent(context, AppSquareActivity.class);// 调回广场
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
        // Ends the process right after the activity request is made.
        System.exit(0);
	}
    /** 清除数据 */
	public void exitAndClearData() {
        // 终止所有的Activity
        ActivityStack.getInstance().exit();
        // 清除统计数据
        dataStatistic.clear();
	}

	public void startSession() {
		currentApp.startChatTask();
    }

	public void stopSession() {
		currentApp.resumeChatTask();
	}

	public void flushSession() {
        currentApp.stopChatTask();
    }

	public void setDebugFlag(boolean flag) {
		currentApp.setAutoUpdateEnabled(flag);
	}

    public String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
            if (pi.pid == pid) return pi.processName;
        }
        return null;
    }

	public boolean isPushProcess() {
		return pushServiceProcess;
	}

	public void setPushProcess(boolean flag) {
		pushServiceProcess = flag;
    }

	/**
	 * Passing true also clears the push-process flag; passing false leaves that flag unchanged.
	 */
	public void setForeground(boolean s) {
		currentApp.setForegroundState(s);
		if (s) {
			pushServiceProcess = false;
		}
	}

	public boolean isActiveSession() {
		return currentApp.isForeground();
	}

	public boolean isLocalApp(String appId) {
        return currentApp.matchesCurrentTag(appId);
    }

	public void loadSettings() {
		currentApp.onChatPaused();
	}

	public void saveSettings() {
        currentApp.onDestroyHook();
    }

	public  AppCountsRefresher getVipStatus() {
		return currentApp.getChatTask();
	}

	public int getVersionCode() {
		return currentApp.getVersionCode();
	}

	public List<ClipMeta> getClipList() {
		return currentApp.getClipList();
	}

	public int getClipCount() {
		return currentApp.getNetworkType();
	}

	public void openView(DraftCallback callback, ViewRoute.ViewTarget target) {
		// Uses "-1" as the extra argument for the default route.
		openViewWithTarget(callback, target, "-1");
	}
	
	public void openViewWithTarget(DraftCallback callback, ViewRoute.ViewTarget target, String ext) {
		// Converts the target to a controller kind by constant name, so each ViewTarget constant
		// needs a ControllerKind constant with the same name; otherwise valueOf throws
		// IllegalArgumentException.
		currentApp.dispatchToController(callback, ControllerRegistry.ControllerKind.valueOf(target.name()), ext);
	}

	public ViewState getViewState() {
		return currentApp.getFeedLayout();
	}

	public boolean isSquareAppType() {
		// Reads the default app's entry, which exists once onCreate has run in the main process.
		return appMap.get(appName).getAppType() == 4;
	}

	public Class getSquareActivityClass() {
		// Returns AppSquareActivity only when a sub-app is current and the default app's type is
		// 4; in every other case it returns null.
		if (isAppIdDifferent()) {
			AppContext p = appMap.get(appName);
			if (p.getAppType() == 4) {
				return AppSquareActivity.class;
			}
		}
		return null;
	}

	public MessageNotifyService getServiceX() {
		return currentApp.getHistoryService();
	}

    public boolean isAppIdDifferent(){
        // Comparison ignores case, for example "Main" and "main" count as the same id; with no
        // context open, it returns false.
        return currentApp != null && !currentApp.getAppId().equalsIgnoreCase(appName);
    }

	public QqShareHelper getVipConfigForCurrent() {
        // In square mode it always uses the current context's session; otherwise the parent's
        // session is preferred when a parent exists.
        if (isSquareMode()) {
            return currentApp.getQqSession();
        } else {
            return getVipConfig();
        }
    }

	public HashMap<String, String> getWebviewHeader() {
        // Only the log step is guarded, so a failure while logging does not stop the headers from
        // being returned. getAuthHeaders is called a second time for the return value.
        try {
            Logger.d(LOG_TAG,"WebviewHeader : "+currentApp.getAuthHeaders());
        }catch (Exception e){
            Logger.e(LOG_TAG, "getWebviewHeader error ", e);
        }
		return currentApp.getAuthHeaders();
    }

    /**
     * Tests the device in a fixed order: Xiaomi, Huawei, OPPO push support, vivo push support, and
     * otherwise the generic push. Within a branch, keys that are blank or contain the text "null"
     * lead to initNormalPush; for example, a Huawei appId of "null" selects the generic push. Any
     * exception is only logged.
     */
    public void initPush() {
        try {
            Logger.i(LOG_TAG, "initPush start");
            if(DeviceBrandUtils.isXiaomi()){//小米
                Logger.i(LOG_TAG, "init XiaoMi sdk");
                // Stored in fields so that initThirdPartySdks can later hand the same id and key
                // to the RongCloud push registration.
                miPushAppId = currentApp.getConfig().getMiPushAppId();
                miPushAppKey = currentApp.getConfig().getMiPushAppKey();
                Logger.d(LOG_TAG, "miPushAppId: "+miPushAppId+" miPushAppKey: "+miPushAppKey);
                // Xiaomi registration also requires this process to be the main one.
                if (hasMainProcess()&& StringUtils.isNotBlank(miPushAppId) && StringUtils.isNotBlank(miPushAppKey) && !miPushAppId.contains("null")) {
                    initXiaomiPush(miPushAppId, miPushAppKey);// 注册到Xiaomi
                } else {
                    initNormalPush();
                }
            }else if (DeviceBrandUtils.isHuawei()) {//华为
                Logger.d(LOG_TAG, "init huawei sdk");
                String appId = currentApp.getConfig().getHuaweiPushAppId();
                Logger.i(LOG_TAG, "init huawei sdk appId: "+appId);
                if (StringUtils.isNotBlank(appId) && !appId.contains("null")) {
                    initHuaweiPush();// 注册到华为
                }else{
                    initNormalPush();
                }
            }else if (com.heytap.mcssdk.PushManager.isSupportPush(this)){//OPPO
                Logger.d(LOG_TAG, "init oppo sdk");
                // With a null config, nothing is registered on this branch and initNormalPush is
                // not called either.
                if (currentApp.getConfig() != null) {
                    String appKey = currentApp.getConfig().getOppoAppKey();
                    String appSecret = currentApp.getConfig().getOppoAppSecret();
                    if (StringUtils.isNotBlank(appKey) && StringUtils.isNotBlank(appSecret) && !appKey.contains("null")) {
                        if (oppoSettings == null) {
                            Logger.d(LOG_TAG, "oppo initPush new UserSettings");
                            oppoSettings = new UserSettings(this, "oppoToken");
                        }
                        // A token saved by an earlier successful registration is committed again
                        // right away, before the new registration completes.
                        String oppoToken = oppoSettings.getOppoToken();
                        Logger.d(LOG_TAG, "oppo initPush oppoSettings.getOppoToken oppoToken : " + oppoToken);
                        if (StringUtils.isNotBlank(oppoToken)) {
                            new OppoCommitTokenTask(this, oppoToken).execute();
                        }
                        // The registration result is handled by AppStartupTask.
                        com.heytap.mcssdk.PushManager.getInstance().register(this, appKey, appSecret, new AppStartupTask(this));
                    }else{
                        Logger.d(LOG_TAG, "oppo  but init initNormalPush sdk");
                        initNormalPush();
                    }
                }
            }else if (PushClient.getInstance(this).isSupport()) {//VIVO
                Logger.d(LOG_TAG, "init vivo sdk");
                try {
                    String appKey = currentApp.getConfig().getVivoAppKey();
                    String appId = currentApp.getConfig().getVivoAppId();
                    Logger.d(LOG_TAG, "init vivo appkey : "+appKey + "  appid : "+appId);
                    // Both the vivo key and the id have to be present and free of the text "null".
                    if (StringUtils.isNotBlank(appKey) && StringUtils.isNotBlank(appId)&& !appKey.contains("null")&& !appId.contains("null")) {
                        // Throws VivoPushException when the manifest is not set up for vivo push;
                        // the catch below then falls back to the generic push.
                        PushClient.getInstance(this).checkManifest();
                        initVivoPush();
                    }else{
                        initNormalPush();
                    }
                } catch (VivoPushException v) {
                    Logger.d(LOG_TAG, "init vivo sdk VivoPushException");
                    v.printStackTrace();
                    initNormalPush();
                }
            }else {
                Logger.d(LOG_TAG, "init initNormalPush sdk");
                initNormalPush();
            }
        }catch (Exception e){
            Logger.e(LOG_TAG, "initPush error ", e);
        }
	}

    /**
     * Null until initLekaiSdk finds a usable key; startLekaiUnlockService uses it right after it
     * is assigned.
     */
    private static EdenApi edenApi;
    public static EdenApi getEdenApi() {
        return edenApi;
    }

    /**
     * Takes the "asKey" runtime value from the build parameters first and falls back to the app
     * config. For example, a runtime value of "null" makes it read the config, and if that value
     * is also blank or contains "null", nothing starts.
     */
    public void initLekaiSdk() {
        try {
            Logger.i(LOG_TAG, "init Lekai Open Sdk");
            String asKey = "";
            if (getModel() != null && getModel().getBuildParam() != null) {
                Map<String, String> runtime = getModel().getBuildParam().getRuntime();
                if (runtime != null && StringUtils.isNotBlank(runtime.get("asKey"))) {
                    asKey = runtime.get("asKey");
                    Logger.d(LOG_TAG, "Lekai initEdenApi 1 askey=" + asKey);
                }
            }
            if (StringUtils.isBlank(asKey) || asKey.contains("null")) {
                asKey = currentApp.getConfig().getAsKey();
                Logger.d(LOG_TAG, "Lekai initEdenApi 2 askey="+asKey);
            }
            Logger.d(LOG_TAG, "Lekai initEdenApi askey="+asKey);
            if (StringUtils.isNotBlank(asKey) && !asKey.contains("null")) {
                edenApi = EdenApi.getInstance(this, asKey, true);
                startLekaiUnlockService();
            }
        }catch (Exception e){
            Logger.e(LOG_TAG, "Lekai initEdenApi error ", e);
        }
    }

    /**
     * Skips the service when the device has no Bluetooth adapter or when the user has no
     * access-control info. Otherwise it syncs the user's keys and then starts LekaiUnlockService.
     * A null model or user throws, and the catch only logs the failure.
     */
    private void startLekaiUnlockService() {
        try {
            Logger.d(LOG_TAG, "startLekaiUnlockService");
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Logger.e(LOG_TAG, "startLekaiUnlockService 当前设备不支持蓝牙");
            } else if (getInstance().getModel().getUser().getAsInfo() == null) {
                Logger.e(LOG_TAG, "startLekaiUnlockService asinfo is ntll ");
            } else {
                VoAsInfo asInfo = getInstance().getModel().getUser().getAsInfo();
                edenApi.syncUserKeys(asInfo.getAccId(), asInfo.getToken(), null);
                Intent startServiceIntent = new Intent(this, LekaiUnlockService.class);
                this.startService(startServiceIntent);
            }
        }catch (Exception e){
            Logger.e(LOG_TAG, "startLekaiUnlockService error ", e);
        }
    }

    /**
     * Receives the OPPO push results; a responseCode of 0 means success and is logged differently
     * from failures.
     */
    class OppoPushCallback extends com.heytap.mcssdk.c.PushAdapter {
        // 注册回调
        @Override
        public void onRegister(int responseCode, String registerID) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onRegister code " + responseCode +"--s --"+registerID);
            if (responseCode == 0) { // 注册成功
                if (oppoSettings == null){
                    Logger.d(LOG_TAG, "oppo OppoPushCallback onRegister new UserSettings");
                    oppoSettings = new UserSettings(getInstance(),"oppoToken");
                }
                // Saving the token before it is committed lets the next initPush resend it even if
                // this commit fails.
                oppoSettings.setOppoToken(registerID);
                // 提交后台
                new CommitTokenTask(this,registerID).execute();
                logOppoResult("注册成功","registerId:" + registerID);
            } else { // 注册失败

                // oppoRetryCount lives on the application and is never reset, so across the whole
                // process reRegister() is called after the first, second and third failures (counts 0, 1,
                // 2) and not after the fourth or later.
                if (oppoRetryCount < 3){ // 失败三次后不再重新注册
                    com.heytap.mcssdk.PushManager.getInstance().reRegister();
                }
                oppoRetryCount += 1;
                logOppoResult("注册失败","code=" + responseCode + ",msg=" + registerID + " tryCount = "+oppoRetryCount);
            }
        }

        @Override
        public void onUnRegister(int responseCode) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onUnRegister code " + responseCode);
            if (responseCode == 0) {
                logOppoResult("注销成功", "code=" + responseCode);
            } else {
                logOppoResult("注销失败", "code=" + responseCode);
            }
        }

        @Override
        public void onGetAliases(int responseCode, List<com.heytap.mcssdk.d.SubscribeResult> appTags) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onGetAliases code " + responseCode +",msg="+Arrays.toString(appTags.toArray()));
            if (responseCode == 0) {
                logOppoResult("获取别名成功", "code=" + responseCode + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                logOppoResult("获取别名失败", "code=" + responseCode);
            }
        }

        @Override
        public void onSetAliases(int responseCode, List<com.heytap.mcssdk.d.SubscribeResult> appTags) {

            Logger.d(LOG_TAG, "oppo OppoPushCallback onSetAliases code " + responseCode+",msg="+Arrays.toString(appTags.toArray()));
            if (responseCode == 0) {
                logOppoResult("设置别名成功", "code=" + responseCode + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                logOppoResult("设置别名失败", "code=" + responseCode);
            }
        }

        @Override
        public void onUnsetAliases(int responseCode, List<com.heytap.mcssdk.d.SubscribeResult> appTags) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onUnsetAliases code " + responseCode+",msg="+Arrays.toString(appTags.toArray()));
            if (responseCode == 0) {
                logOppoResult("取消别名成功", "code=" + responseCode + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                logOppoResult("取消别名失败", "code=" + responseCode);
            }
        }

        @Override
        public void onSetTags(int responseCode, List<com.heytap.mcssdk.d.SubscribeResult> appTags) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onSetTags code " + responseCode+",msg="+Arrays.toString(appTags.toArray()));
            if (responseCode == 0) {
                logOppoResult("设置标签成功", "code=" + responseCode + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                logOppoResult("设置标签失败", "code=" + responseCode);
            }
        }

        @Override
        public void onUnsetTags(int responseCode, List<com.heytap.mcssdk.d.SubscribeResult> appTags) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onUnsetTags code " + responseCode+",msg="+Arrays.toString(appTags.toArray()));
            if (responseCode == 0) {
                logOppoResult("取消标签成功", "code=" + responseCode + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                logOppoResult("取消标签失败", "code=" + responseCode);
            }
        }

        @Override
        public void onGetTags(int responseCode, List<com.heytap.mcssdk.d.SubscribeResult> appTags) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onGetTags code " + responseCode+",msg="+Arrays.toString(appTags.toArray()));
            if (responseCode == 0) {
                logOppoResult("获取标签成功", "code=" + responseCode + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                logOppoResult("获取标签失败", "code=" + responseCode);
            }
        }

        @Override
        public void onGetPushStatus(int responseCode, int status) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onGetPushStatus code " + responseCode+",status="+status);
            // Counted as normal only when both the response code and the status are 0.
            if (responseCode == 0 && status == 0) {
                logOppoResult("Push状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                logOppoResult("Push状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onGetNotificationStatus code " + responseCode+",status="+status);
            if (responseCode == 0 && status == 0) {
                logOppoResult("通知状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                logOppoResult("通知状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int responseCode, String s) {
            Logger.d(LOG_TAG, "oppo OppoPushCallback onSetPushTime code " + responseCode +",s="+s);
            // Logged as-is, without separating success from failure.
            logOppoResult("SetPushTime", "code=" + responseCode + ",result:" + s);
        }
    }
    private void logOppoResult( String title, String content) {
        Logger.d(LOG_TAG, title + "---" + content);
    }

    // 华为配置
    private void initHuaweiPush() {
        Logger.i(LOG_TAG, "application init huawei push start");

        // The log callback is installed before HMSAgent.init, so messages produced during init go
        // to it.
        HMSAgentLog.setHMSAgentLogCallback(new NoOpHmsLogCallback(this));
        // 在Application中初始化华为推送
        boolean hmaBool = HMSAgent.init(this);
        // The init result is only logged; a false result does not fall back to another push.
        Logger.i(LOG_TAG, "application init huawei push hmaBool:" + hmaBool);
    }

    /**
     * Starts Baidu push with the current config's push key, then JPush, which starts only when the
     * current config, or its parent's, has a JG app key.
     */
    public void initNormalPush() {
        Logger.i(LOG_TAG,"~~~~~initNormalPush~~~~~~");
        onNormalPushInit();
        initBaiduPush(currentApp.getConfig().getPushKey());// 百度推送
        initJPush();// 极光推送
        onNormalPushDone();
    }

    /**
     * Both hooks around initNormalPush are empty.
     */
    private void onNormalPushInit() {
    }
    private void onNormalPushDone() {
    }

    private void initXiaomiPush(String appId, String appKey) {
        Logger.i(LOG_TAG, "init xiaomi push");
        MiPushClient.registerPush(this, appId, appKey);
    }
    /**
     * Handles push hand-offs on the main looper. A non-empty String in msg.obj is passed to the
     * notify service as a system-flagged push, and what == 1 separately starts the vivo token
     * commit, so a single message can trigger both.
     */
    public static class MiPushHandler extends Handler {
        private Context context;

        MiPushHandler(Context context) {
            this.context = context;
        }
        @Override
        public void handleMessage(Message msg) {

            Logger.i(LOG_TAG, "MIPushHandler handleMessage");
            // The cast assumes obj is a String or null; any other type throws ClassCastException.
            String data = (String) msg.obj;
            if (!TextUtils.isEmpty(data)) {
                Logger.i(LOG_TAG, "MIPushHandler handleMessage Is Received The Message" + data);
                MiPushInfoProvider miPushInfoProvider = new MiPushInfoProvider(this, data);
                // Resolves the service through the application context, so the current context has
                // to be open at that point.
                getServiceFrom(context).handlePushWithSystemFlag(miPushInfoProvider, true);
            }
            //vivo 推送
            if (msg.what == 1) {
                runPushTask();
            }
        }

        private void runPushTask() {
            new VivoTokenCommitTask(this).execute();
        }
    }

    private void initBaiduPush(String appKey) {
        //百度推送
        Logger.trace("xxx", "initBaiduPush is called,apikey = " +appKey);
        // The push key comes straight from the config, and a blank key is not filtered out here.
        PushManager.startWork(this, 0, appKey);
        PushManager.enableLbs(getApplicationContext());
    }
	/**
	 * Both fields are assigned only in initPush's Xiaomi branch.
	 */
	String miPushAppId;
	String miPushAppKey;
    /**
     * Created once in onCreate of the main process; getMiPushHandler returns null elsewhere.
     */
    MiPushHandler miPushHandler;

    /**
     * Called once an app's model is built (AppContext.afterBackgroundInit): with the user's consent,
     * starts the SDKs that read the app's build settings.
     */
    public void onBackgroundInitDone() {
        if (!isPrivacyAccepted()) {
            return;
        }
        initBlackbox();
        initShanYanSdk();
        initLekaiSdk();
    }

    public void initBlackbox() {
        try {
            Logger.d(LOG_TAG, "initBlackbox  初始化同盾");
            // Uses the sandbox environment in debug builds and production otherwise.
            FMAgent.init(this, AppDebug.DEBUG ? FMAgent.ENV_SANDBOX : FMAgent.ENV_PRODUCTION);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "initBlackbox error ", e);
        }
    }

    /**
     * Returns null without location permission, even when a location is cached.
     */
    public static AMapLocation getLocationFor(Activity activity) {
        boolean hasPermission = LocationHelper.hasLocationPermission(activity);
        if (!hasPermission) {
            return null;
        }
        return lastLocation;
    }

    public static void setLastLocation(AMapLocation location) {
        ZhiyueApplication.lastLocation = location;
    }

    /**
     * Stops at its own pid and is true only when that process's name equals getPackageName();
     * onCreate instead compares against the pkgName string resource.
     */
    private boolean hasMainProcess() {
        List<ActivityManager.RunningAppProcessInfo> runningAppList = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String pgkName = getPackageName();
        int myPid = android.os.Process.myPid();
        boolean hasMainProcess = false;
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
            if (processInfo.pid == myPid) {
                if (pgkName.equals(processInfo.processName)) {
                    hasMainProcess = true;
                }
                break;
            }
        }
        return hasMainProcess;
    }

    public MiPushHandler getMiPushHandler() {
        return miPushHandler;
    }

    static MessageNotifyService getServiceFrom(Context context) {
        // The cast requires the application context to be a ZhiyueApplication.
        ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
        return app.getServiceX();
    }

    /**
     * Written by setLastLocation and setLocation and read by getLatitude, getLongitude and
     * getLocationFor.
     */
    public static AMapLocation lastLocation;
    boolean appSwitchFlag = false;

    public void setAppSwitchFlag(boolean appSwitchFlag) {
        this.appSwitchFlag = appSwitchFlag;
    }

    public boolean getAppSwitchFlag() {
        return appSwitchFlag;
    }

    boolean pendingFlag;
    /**
     * Kept between onTrimMemory calls, because levels other than the three handled there leave it
     * unchanged.
     */
    boolean inBackground;

    // 应用生命周期
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    final void notifySendRedPacket2() {
        try {
            // A null model throws here, and the catch only logs it.
            getModel().notifySendRedPacket(this, new ActionMessageCallback(this));
        } catch (Exception e) {
            Logger.e(LOG_TAG, "notifySendRedPacket error ", e);
        }
    }

    final void showSplashAd(Activity activity) {
        Logger.d(LOG_TAG,"showSplashAD start");
        // Does nothing while an ad is already showing. The start time t goes to the callback, so
        // it can measure from this moment.
        if (!SplashAdHelper.isAdShowing(activity)){
            final long t = System.currentTimeMillis();
            SplashAdHelper.show(activity, new SplashAdCallback(this,t,activity));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.i(LOG_TAG,"onTrimMemory  : "+level);
        switch (level){
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
                inBackground = true;
                break;
            case TRIM_MEMORY_COMPLETE:
                inBackground = !NetworkUtils2.isAppForeground(this);
                break;
        }
        if (inBackground){
            backgroundSince = System.currentTimeMillis();
            Logger.d(LOG_TAG,"onTrimMemory 从前台进入后台");
            backgroundState = 2;
        }else {
            Logger.d(LOG_TAG,"onTrimMemory 正常状态");
            backgroundState = 0;
        }
    }

    private void initJPush() {
        Logger.trace(LOG_TAG, "initJPush");
        // 极光推送
        if (StringUtils.isNotBlank(getAppConfigForCurrent().getJgAppKey())) {
            Logger.trace(LOG_TAG, "JGAppKey" + getAppConfigForCurrent().getJgAppKey());
            JPushInterface.init(this);
        }
    }
    /**
     * Created on first use by getProxyCache and reused after that.
     */
    private HttpProxyCacheServer proxyCache;

    public static HttpProxyCacheServer getProxyCache(Context context) {
        // The context has to belong to this app; the server is built only on the first call and
        // the same one is returned afterwards.
        ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
        HttpProxyCacheServer prc = null;
        if(application.proxyCache == null){
            prc = application.createProxyCache();
            application.proxyCache = prc;
        } else {
            prc = application.proxyCache;
        }

        return prc;
    }

    private HttpProxyCacheServer createProxyCache() {
        // 512 * 1024 * 1024 = 536870912 is passed to maxCacheSize, and 10 to maxCacheFilesCount.
        return new HttpProxyCacheServer.Builder(this).maxCacheSize(512*1024*1024).maxCacheFilesCount(10).build();
    }

	/**
	 * Set in onCreate from ChannelUtil; it stays null outside the main process.
	 */
	private String channel;
    public String getChannelInfo() {
        if (currentApp == null){
            return "";
        }
        // Unlike getChannel, this reads the current context's source tag and returns "" when no
        // context is open.
        return currentApp.getSourceTag();
    }
    public void notifyActivity(Activity activity) {
        if (currentApp != null) {
            // Does nothing when no context is open.
            currentApp.requestWhiteMpUser(activity);
        }
    }

    public boolean isPrivacyAccepted() {
        return isPrivacyConsented(this);
    }

    // 已保存的MD5与当前隐私协议内容的MD5一致时视为已同意
    public static boolean isPrivacyConsented(Context context) {
        // Consent is read from the settings store named by R.string.app. A blank saved MD5 gives
        // false, and so does one that differs from the MD5 of getPrivacyContent(); changing any of
        // the four privacy strings therefore asks for consent again.
        try {
            String t = context.getString(R.string.app);
            UserSettings us = new UserSettings(context,t);
            String md5 = us.getPrivacyMd5();
            if (StringUtils.isBlank(md5)){
                return false;
            }

            if(!md5.equals(Md5Utils.getMD5(getPrivacyContent()))){
                return false;
            }

        }catch (Exception e){
            Logger.e(LOG_TAG, "consentPrivacyPolicy error ", e);
        }
        return true;
    }

    /**
     * Joins four resource strings in a fixed order, and that order affects the MD5. It goes
     * through getInstance(), so outside the main process the null instance throws, and the method
     * returns "".
     */
    public static String getPrivacyContent() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(getInstance().getString(R.string.tips_startup_permission));
            sb.append(getInstance().getString(R.string.privacy_children_url));
            sb.append(getInstance().getString(R.string.mp_url));
            sb.append(getInstance().getString(R.string.privacy_url));
            return sb.toString();
        }catch (Exception e){
            Logger.e(LOG_TAG, "getPrivacyPolicyContnt error ", e);
            return "";
        }
    }

    public String getChannel() {
        return channel;
    }

    //初始化闪验SDK
    public void initShanYanSdk() {
        try {
            Logger.i(LOG_TAG, "ShanYan init Sdk");
            String appId = "";
            if (getModel().getBuildParam() != null) {
                Map<String, String> runtime = getModel().getBuildParam().getRuntime();
                if (runtime != null && StringUtils.isNotBlank(runtime.get("shanyanAndroid"))) {
                    appId = runtime.get("shanyanAndroid");
                    Logger.d(LOG_TAG, "ShanYan initSySDK 1 appid=" + appId);
                }
            }
            if (StringUtils.isBlank(appId) || appId.contains("null")) {
                appId = currentApp.getConfig().getShanyanAndroid();
                Logger.d(LOG_TAG, "ShanYan initSySDK 2 appid=" + appId);
            }
            Logger.d(LOG_TAG, "ShanYan initSySDK appid=" + appId);
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().init(this.getApplicationContext(), appId, new ShanYanInitCallback(this));

        } catch (Exception e) {
            Logger.e(LOG_TAG, "ShanYan  initSySDK error ", e);
        }
    }

    //获取闪验SDK的用户手机号
    public void getShanYanPhoneInfo(){
        try{
            // The phone result arrives asynchronously in ShanYanPhoneInfoCallback.
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().getPhoneInfo(new ShanYanPhoneInfoCallback(this));
        } catch (Exception e) {
            Logger.e(LOG_TAG, "ShanYan  getSY_PhoneInfo error ", e);
        }
    }

}
